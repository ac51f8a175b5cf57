package app.ui;

/**
 * The table a seat is shown at: its number of seats and its money level (1 real money, 3 fun money).
 */
public interface Table {
    public int getMaxSeats();

    public int getMode();
}
