package app.ui;

/**
 * The seats' chip counts that a tournament deal is offered on (shown by a table's view).
 */
public class SeatInfo2 {
    public SeatInfo4[] seats;
    public int timeLimit;

    public int count() {
        return seats.length;
    }

    public SeatInfo4 getSeat(int i) {
        return seats[i];
    }

    public int getTimeLimit() {
        return timeLimit;
    }
}
