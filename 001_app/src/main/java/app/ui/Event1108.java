package app.ui;

/**
 * Table event 1108, accepted and ignored by the table state; no fields known.
 */
public class Event1108 extends MessageView {
    @Override
    public int getTypeId() {
        return 1108;
    }
}
