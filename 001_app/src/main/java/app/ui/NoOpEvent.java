package app.ui;

/**
 * A seat's message (the hand history shows it after the player's name), which the dealer says nothing to; made at
 * the table, not sent (type 0).
 */
public class NoOpEvent extends MessageView {
    public int seat;
    public String message;

    @Override
    public int getTypeId() {
        return 0;
    }
}
