package app.ui;

/**
 * A queue of messages that a reader can wait on.
 */
public interface MessageQueue {
    public void put(Object o) throws InterruptedException;

    public boolean offer(Object o, long timeout) throws InterruptedException;

    public Object take() throws InterruptedException;

    public boolean isEmpty();
}
