package app.ui;

/**
 * One chip value of a chip set, in cents.
 */
public class ChipValue {

    private final long value;

    public ChipValue(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}
