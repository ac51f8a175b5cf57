package app.ui;

/**
 * Table event 1115, accepted and ignored by the table state; no fields known.
 */
public class Event1115 extends MessageView {
    @Override
    public int getTypeId() {
        return 1115;
    }
}
