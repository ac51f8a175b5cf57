package app.ui;

/**
 * A game event the dealer says nothing to; made at the table, not sent (type 0).
 */
public class NoOpEvent extends MessageView {
    @Override
    public int getTypeId() {
        return 0;
    }
}
