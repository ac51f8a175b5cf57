package app.ui;

/**
 * A target that a server connection opens and delivers its signals, messages and requests to.
 */
public interface ColumnSource extends EventListener2 {
    /** The target's id. */
    public int getColumnCount();

    /** Takes an event or request that came for the target on the named connection. */
    public void setCellValue(SerializableMessage value, String connection);

    /** The message factories to register before the target is opened. */
    public ItemSource[] getColumns();
}
