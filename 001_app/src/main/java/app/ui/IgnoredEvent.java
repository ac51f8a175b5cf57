package app.ui;

/**
 * A game event the dealer ignores; made at the table, not sent (type 0).
 */
public class IgnoredEvent extends MessageView {
    @Override
    public int getTypeId() {
        return 0;
    }
}
