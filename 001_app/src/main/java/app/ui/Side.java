/*
 * Named enumeration with exactly two constants, CLIENT and SERVER.
 */
package app.ui;

public class Side extends NamedEnum {
    public Side(final String name) {
        super(name);
    }
    public static final Side CLIENT = new Side("CLIENT");
    public static final Side SERVER = new Side("SERVER");
}
