package app.ui;

/**
 * Receives the events of an EventDispatcher.
 */
public interface BaseListener {

    void handleEvent(Object event);
}
