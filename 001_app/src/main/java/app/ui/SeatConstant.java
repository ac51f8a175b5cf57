/*
 * Fixed seat-count constants for 0, 1, 2, 3, 4, 6, 8, 9 and 10, created once in the static block.
 * fromValue maps an int back to its shared instance, so constants can be compared by identity.
 */
package app.ui;

public class SeatConstant extends Ident
{
    public static final SeatConstant ZERO, TEN, NINE, EIGHT, SIX, FOUR, THREE,
                         TWO, ONE;
    private static SeatConstant[] VALUES;

    private SeatConstant(int value)
    {
        super(value);
    }

    /**
     * Linear search over VALUES that returns null for any number without a constant, such as 5 or
     * 7.
     */
    public static SeatConstant fromValue(int value)
    {
        for (int i = 0; i < VALUES.length; i++)
        {
            if (VALUES[i].getValue() == value)
            {
                return VALUES[i];
            }
        }
        return null;
    }

    static
    {
        ZERO = new SeatConstant(0);
        TEN = new SeatConstant(10);
        NINE = new SeatConstant(9);
        EIGHT = new SeatConstant(8);
        SIX = new SeatConstant(6);
        FOUR = new SeatConstant(4);
        THREE = new SeatConstant(3);
        TWO = new SeatConstant(2);
        ONE = new SeatConstant(1);
        // VALUES has to be filled after every constant is created, because fromValue reads only
        // this array.
        VALUES = new SeatConstant[]{ZERO, TEN, NINE, EIGHT, SIX, FOUR, THREE,
                                    TWO, ONE
                                   };
    }
}
