package app.ui;

import java.util.Observer;

/**
 * A table window's content (also called TablePanel): shows what the table's handler (ClockInfo) tells it and
 * follows the table's connection status.
 */
public interface TableView extends Observer {
    /** The table's handler, whose state the view shows and which it sends the user's choices to. */
    public void setClock(ClockInfo clock);

    /** The rules of the table's game. */
    public void setStatus(GameTypeRules status);

    /** The user's seat, -1 when the user only watches. */
    public void setSeatIndex(int seat);

    public int getSeatIndex();

    /** Shows a timed table message as of the (server's) time given. */
    public void setCountdown(TableMessage message, long time);

    public void addCard(Amount2 card);

    public void setHoleCards(Amount2 first, Amount2 second);

    /** Whether the window may close now (allowClose: whether it may at all). */
    public boolean confirm(boolean allowClose);

    /** The window closes: the view lets go of what it holds. */
    public void disposeView();
}
