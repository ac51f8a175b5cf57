/*
 * Static helpers that set bits per index on an AutoActions object: applyFlags resets indices 0 to
 * 3 and sets chosen ones, the three setters change setBitTwo on one index, and switchMode swaps
 * between two bit layouts.
 */
package app.ui;

public class TableFlags
{

    
    /**
        * Clears flags 0 to 3 and sets flag 1 on, flag 2 and flag 3 to the given values.
        */
       public static void applyFlags(AutoActions autoActions,
                                     boolean setFlagThree, boolean setFlagTwo)
       {
           // Index 1 always ends with both bits set, whatever the arguments.
           autoActions.clearFlag(1);
           autoActions.setBitZero(1, true);
           autoActions.setBitOne(1, true);
           // Index 2 takes both bits from setFlagTwo and index 3 from setFlagThree, although
           // setFlagThree comes first in the parameter list.
           autoActions.clearFlag(2);
           autoActions.setBitZero(2, setFlagTwo);
           autoActions.setBitOne(2, setFlagTwo);
           autoActions.clearFlag(3);
           autoActions.setBitZero(3, setFlagThree);
           autoActions.setBitOne(3, setFlagThree);
           // Index 0 is only cleared, with no bit set on it afterwards.
           autoActions.clearFlag(0);
       }


    
    
    public static void setFlagThree(final AutoActions object,
            final boolean value)
    {
        object.setBitTwo(3,value);
    }
    
    
    public static void setFlagTwo(final AutoActions object,
            final boolean value)
    {
        object.setBitTwo(2,value);
    }
    
    
    public static void setFlagSix(final AutoActions object,
            final boolean value)
    {
        object.setBitTwo(6,value);
    }
    
    
    public static void switchMode(final AutoActions object,
                                  final boolean isLite)
    {
        // Lite mode sets setBitTwo on index 1 and clears setBitOne on indices 2 and 3; the other
        // mode does the reverse, and no other bits change.
        if (isLite)
        {
            object.setBitTwo(1,   true);
            object.setBitOne(2,   false);
            object.setBitOne(3,   false);        
        }
        else
        {
            object.setBitTwo(1,   false);
            object.setBitOne(2,   true);
            object.setBitOne(3,   true);
        }
    }
}
