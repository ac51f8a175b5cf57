package app.ui;

/**
 * The betting limit of a table or tournament (its TableSlot group: 1 fixed, 2 spread, 3 half pot, 4 pot, 5 no
 * limit); VALUE_0 is any limit.
 */
public class Rank extends Ident {
   public static final Rank VALUE_0 = new Rank(0);
   public static final Rank VALUE_1 = new Rank(1);
   public static final Rank VALUE_2 = new Rank(2);
   public static final Rank VALUE_3 = new Rank(3);
   public static final Rank VALUE_4 = new Rank(4);
   public static final Rank VALUE_5 = new Rank(5);
   private static Rank[] VALUES;

   static {
      VALUES = new Rank[]{VALUE_0, VALUE_1, VALUE_2, VALUE_3, VALUE_4, VALUE_5};
   }

   private Rank(int value) {
      super(value);
   }

   public static Rank fromValue(int value) {
      for(int i = 0; i < VALUES.length; ++i) {
         if (VALUES[i].getValue() == value) {
            return VALUES[i];
         }
      }

      return null;
   }
}
