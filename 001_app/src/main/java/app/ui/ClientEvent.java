package app.ui;

/**
 * Listener for one kind of the client's own events (a tournament's status ...).
 */
public interface ClientEvent<T>
{
    /**
     * Receives each event of type T delivered to this listener.
     */
    void handle(T event);
}
