/*
 * An immutable value pairing an int low and high bound with a chip amount; the constructor does
 * not check the bounds against each other.
 */
package app.ui;

public class PotRange {
    private final int low;
    private final int high;
    private final Amount2 chipAmount;

    public PotRange(int low, int high, Amount2 chipAmount) {
        this.low = low;
        this.high = high;
        this.chipAmount = chipAmount;
    }

    public Amount2 getChipAmount() {
        return chipAmount;
    }

    public int getHigh() {
        return high;
    }

    public int getLow() {
        return low;
    }
}
