/*
 * Immutable wrapper for one int, printed in braces, for example {7}.
 */
package app.ui;

public class Ident {
    private final int value;

    public Ident(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public String toString() {
        return "{" + this.value + "}";
    }
}
