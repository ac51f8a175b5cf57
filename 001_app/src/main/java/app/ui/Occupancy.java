package app.ui;

/**
 * How far a listed table is taken: EMPTY (no player), SEATED (players and free seats) or FULL; the cash-table
 * filter hides empty or full tables by it.
 */
public class Occupancy extends Ident {
   public static final Occupancy EMPTY = new Occupancy(0);
   public static final Occupancy SEATED = new Occupancy(1);
   public static final Occupancy FULL = new Occupancy(2);

   private Occupancy(int value) {
      super(value);
   }

   public static Occupancy of(int players, int seats) {
      return players == 0 ? EMPTY : players >= seats ? FULL : SEATED;
   }
}
