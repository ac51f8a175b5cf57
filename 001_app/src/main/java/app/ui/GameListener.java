package app.ui;

/**
 * A component whose repaint requests can be routed to a paint handler.
 */
public interface GameListener {

    void accept(PaintHandler handler);
}
