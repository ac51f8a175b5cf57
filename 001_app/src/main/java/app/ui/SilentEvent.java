package app.ui;

/**
 * A game event the dealer stays silent on; made at the table, not sent (type 0).
 */
public class SilentEvent extends MessageView {
    @Override
    public int getTypeId() {
        return 0;
    }
}
