package app.ui;

/**
 * A table's seats and chips as its window shows them: the seats by place with the pots (SeatInfo), the seat in
 * turn, and the table's size and money level.
 */
public class GameState implements Table {
    private final SeatInfo seatInfo;
    private int activeSeat = -1;
    private int maxSeats = SeatMapping.PLACES;
    private int mode;
    private boolean showdown;
    private int marked;

    public GameState(int offset, HandText formatter, LayoutMode layout) {
        seatInfo = new SeatInfo(offset);
        seatInfo.setTable(new TableChips(3, 2, formatter, layout));
        for (int i = 0; i < SeatMapping.PLACES; i++) {
            Seat seat = new Seat(i, this, formatter);
            seat.setSeatNumber(SeatMapping.getSeatId(offset, i));
            seatInfo.setPotByIndex(i, seat);
        }
    }

    public SeatInfo getSeatInfo() {
        return seatInfo;
    }

    public int getActiveSeat() {
        return activeSeat;
    }

    public void setActiveSeat(int seat) {
        activeSeat = seat;
    }

    /** The table's game: its number of seats and money level. */
    public void setTable(TableSlot game) {
        maxSeats = game.getWeight();
        mode = game.getLevel();
    }

    public int getMaxSeats() {
        return maxSeats;
    }

    public int getMode() {
        return mode;
    }

    /** Whether the hand has reached its showdown. */
    public boolean isShowdown() {
        return showdown;
    }

    public void setShowdown(boolean showdown) {
        this.showdown = showdown;
    }

    /** The discard selection (the user's marked cards, a bit each): its holder is the table's state itself. */
    public GameState getBettingState() {
        return this;
    }

    public int getCurrent() {
        return marked;
    }
}
