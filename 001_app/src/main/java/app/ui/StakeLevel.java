/*
 * Fixed set of thirteen stake levels, numbered 0 through 12, looked up by number through
 * fromValue; every level except 0 is flagged.
 */
package app.ui;

public class StakeLevel extends Ident
{
   public static StakeLevel LEVEL_0 = new StakeLevel(0);
   public static StakeLevel LEVEL_1 = new StakeLevel(1);
   public static StakeLevel LEVEL_2 = new StakeLevel(2);
   public static StakeLevel LEVEL_3 = new StakeLevel(3);
   public static StakeLevel LEVEL_4 = new StakeLevel(4);
   public static StakeLevel LEVEL_5 = new StakeLevel(5);
   public static StakeLevel LEVEL_6 = new StakeLevel(6);
   public static StakeLevel LEVEL_7 = new StakeLevel(7);
   public static StakeLevel LEVEL_8 = new StakeLevel(8);
   public static StakeLevel LEVEL_9 = new StakeLevel(9);
   public static StakeLevel LEVEL_10 = new StakeLevel(10);
   public static StakeLevel LEVEL_11 = new StakeLevel(11);
   public static StakeLevel LEVEL_12 = new StakeLevel(12);
   
   /**
    * Static fields initialise in textual order, so this array must come after the LEVEL constants;
    * placed earlier, it would hold nulls.
    */
   private static StakeLevel[] values = {LEVEL_0,  LEVEL_1,  LEVEL_2, LEVEL_3, LEVEL_4, LEVEL_5,
                                         LEVEL_6,  LEVEL_7,  LEVEL_8, LEVEL_9, LEVEL_10, LEVEL_11,
                                         LEVEL_12};
   public boolean flagged = false;
   
   private StakeLevel(int i)
   {
      super(i);
      // The flag is derived from the level number: 0 gives false, and any other number gives true.
      if(i == 0)
         flagged = false;
      else
         flagged = true;
   }
   public static StakeLevel fromValue(int value)
   {
      // Linear search comparing each level's getValue() with the argument; values outside 0 to 12
      // return null.
      for(int i = 0; i < values.length; i++)
         if(values[i].getValue() == value)
            return values[i];
      return null;
   }
   public boolean isFlagged(){return flagged;}
   
}
