package app.ui;

/**
 * Scalable marker interface.
 */
public interface ScalableMarker extends BaseListener {
}
