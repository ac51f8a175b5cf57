package app.ui;

/**
 * The lobby's kinds of games, its main tabs: ONE cash tables, TWO tournaments, THREE fun-money tables.
 */
public class GameType2 extends Ident {
   public static final GameType2 ONE = new GameType2(1);
   public static final GameType2 TWO = new GameType2(2);
   public static final GameType2 THREE = new GameType2(3);
   /**
    * fromValue() searches these in this order.
    */
   private static GameType2[] VALUES;

   static {
      VALUES = new GameType2[]{ONE, TWO, THREE};
   }

   private GameType2(int value) {
      super(value);
   }

   /**
    * Returns null for any value outside 1 to 3, so callers must check.
    */
   public static GameType2 fromValue(int value) {
      for(int i = 0; i < VALUES.length; ++i) {
         if (VALUES[i].getValue() == value) {
            return VALUES[i];
         }
      }

      return null;
   }

   /**
    * Cash tables are the default tab.
    */
   public static GameType2 getDefault() {
      return ONE;
   }

   public String toString() {
      return "GameType{" + this.getValue() + "}";
   }
}
