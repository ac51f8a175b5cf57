package app.ui;

public class Synchronizable {
    /**
     * Lock object; refers to this instance.
     */
    public final Object lock = this;
}
