/*
 * Provides five shared Position instances for the values 0 to 4. The constructor is private, so
 * these are the only instances, and VALUES holds them in order.
 */
package app.ui;

public class Position extends Ident{

	public static final Position ZERO = new Position(0);
    public static final Position ONE = new Position(1);
    public static final Position TWO = new Position(2);
    public static final Position THREE = new Position(3);
    public static final Position FOUR = new Position(4);




    private static Position[] VALUES = {
        ZERO,
        ONE,
        TWO,
        THREE,
        FOUR,
    };

    private Position(int value) {
        super(value);
    }

}
