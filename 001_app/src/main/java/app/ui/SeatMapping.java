package app.ui;

/**
 * The ten places around a table (clockwise from the top) and the seat numbers on them, turned by the table's offset.
 */
public class SeatMapping {
    public static final int PLACES = 10;

    /** The place of the seat, or -1 for no seat. */
    public static int getSeatPosition(int offset, int seatId) {
        if (seatId < 0 || seatId >= PLACES) {
            return -1;
        }
        return (seatId + offset) % PLACES;
    }

    /** The seat at the place, or -1 for no place. */
    public static int getSeatId(int offset, int position) {
        if (position < 0 || position >= PLACES) {
            return -1;
        }
        return (position - offset % PLACES + PLACES) % PLACES;
    }
}
