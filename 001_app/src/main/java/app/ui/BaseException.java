package app.ui;

/**
 * Base of the events an EventDispatcher fires; the dispatcher sets itself as their source.
 */
public class BaseException {
    private Object source;

    public void setSource(Object source) {
        this.source = source;
    }

    public Object getPayload() {
        return source;
    }
}
