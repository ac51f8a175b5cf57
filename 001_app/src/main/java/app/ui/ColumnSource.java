package app.ui;

/**
 * A target that a server connection opens and delivers its signals to.
 */
public interface ColumnSource extends EventListener2 {
    public int getId();
}
