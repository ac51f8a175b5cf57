package app.ui;

/**
 * Table event 1103, accepted and ignored by the table state; no fields known.
 */
public class Event1103 extends MessageView {
    @Override
    public int getTypeId() {
        return 1103;
    }
}
