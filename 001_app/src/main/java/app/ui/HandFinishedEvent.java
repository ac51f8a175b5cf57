package app.ui;

/**
 * The hand is finished and its listeners close it; made at the table, not sent (type 0).
 */
public class HandFinishedEvent extends MessageView {
    @Override
    public int getTypeId() {
        return 0;
    }
}
