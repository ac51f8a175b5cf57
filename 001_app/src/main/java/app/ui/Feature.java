/*
 * A fixed set of fifteen game values, 0 to 14, each held as one shared instance so callers can
 * compare them by reference. fromValue scans VALUES and returns null for an unlisted value such as
 * 15. getDefault gives value 1, and getSelectable returns every value except 0.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * The game of a table or tournament (its TableSlot kind: 1 Hold'em, 2 Omaha ... 14 Caribbean); FLAG_0 is any game.
 */
public class Feature extends Ident {
   public static final Feature FLAG_0 = new Feature(0);
   public static final Feature FLAG_1 = new Feature(1);
   public static final Feature FLAG_2 = new Feature(2);
   public static final Feature FLAG_3 = new Feature(3);
   public static final Feature FLAG_4 = new Feature(4);
   public static final Feature FLAG_5 = new Feature(5);
   public static final Feature FLAG_6 = new Feature(6);
   public static final Feature FLAG_7 = new Feature(7);
   public static final Feature FLAG_8 = new Feature(8);
   public static final Feature FLAG_9 = new Feature(9);
   public static final Feature FLAG_10 = new Feature(10);
   public static final Feature FLAG_11 = new Feature(11);
   public static final Feature FLAG_12 = new Feature(12);
   public static final Feature FLAG_13 = new Feature(13);
   public static final Feature FLAG_14 = new Feature(14);
   /**
    * Filled in the static block after the constants exist. Index i holds value i, which lets
    * getSelectable drop value 0 by starting at 1.
    */
   private static Feature[] VALUES;

   static {
      VALUES = new Feature[]{FLAG_0, FLAG_1, FLAG_2, FLAG_3, FLAG_4, FLAG_5, FLAG_6, FLAG_7, FLAG_8, FLAG_9, FLAG_10,
                             FLAG_11, FLAG_12, FLAG_13, FLAG_14};
   }

   private Feature(int value) {
      super(value);
   }

   public static Feature fromValue(int value) {
      for(int i = 0; i < VALUES.length; ++i) {
         if (VALUES[i].getValue() == value) {
            return VALUES[i];
         }
      }

      return null;
   }

   public static Feature getDefault() {
      return FLAG_1;
   }

   /** The games a cash-table filter can be set to: every game but "any". */
   public static List getSelectable() {
      List result = new ArrayList();
      // Builds a new list on each call, so callers can change it without touching VALUES; with
      // fifteen values it holds fourteen.
      for(int i = 1; i < VALUES.length; ++i) {
         result.add(VALUES[i]);
      }

      return result;
   }
}
