package app.ui;

/**
 * The hand has ended, no game runs until seats come again; made at the table, not sent (type 0).
 */
public class HandEndedEvent extends MessageView {
    @Override
    public int getTypeId() {
        return 0;
    }
}
