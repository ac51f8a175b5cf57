package app.ui;

/**
 * The filter setting a filter change is about (cash tables: game, money, hide full or empty tables, limit, stakes,
 * table size; tournaments: buy-in, game, limit, hide started, only mine); ALL: every setting changed.
 */
public class TableFilter2 extends Ident {
   public static final TableFilter2 ALL = new TableFilter2(0);
   public static final TableFilter2 GAME_RULE_TYPE = new TableFilter2(1);
   public static final TableFilter2 IS_FUN_MONEY = new TableFilter2(2);
   public static final TableFilter2 HIDE_FULL_TABLES = new TableFilter2(3);
   public static final TableFilter2 HIDE_EMPTY_TABLES = new TableFilter2(4);
   public static final TableFilter2 LIMIT = new TableFilter2(5);
   public static final TableFilter2 STAKE = new TableFilter2(6);
   public static final TableFilter2 TABLE_SIZE = new TableFilter2(7);
   public static final TableFilter2 BUYIN = new TableFilter2(8);
   public static final TableFilter2 HIDE_STARTED_GAMES = new TableFilter2(9);
   public static final TableFilter2 SHOW_MY_TOURNEYS = new TableFilter2(10);

   private TableFilter2(int value) {
      super(value);
   }
}
