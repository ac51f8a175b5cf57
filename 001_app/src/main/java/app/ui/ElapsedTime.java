package app.ui;

/**
 * Holds the elapsed time of an action.
 */
public class ElapsedTime {

    /**
     * What is the time so far.
     */
    private long total;

    /**
     * Constructor.
     */
    public ElapsedTime() {
        // Starts from the cents of Amount2.ZERO.
        this(Amount2.ZERO);
    }

    /**
     * Constructor for when already have some time.
     */
    public ElapsedTime(Amount2 m) {
        // Only the cent count is kept, not the Amount2 itself.
        this.total = m.getCents();
    }

    /**
     * The total time value in cents
     */
    public long getTotal() {
        return total;
    }

    /**
     * Adds the supplied amount, in cents, to the total.
     *
     * @param time Time to add.
     */
    public void add(Amount2 time) {
        total += time.getCents();
    }

    @Override
    public String toString() {
        return Amount2.formatCents(total);
    }
}
