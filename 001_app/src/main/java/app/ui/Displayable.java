package app.ui;

/**
 * Marker interface.
 */
public interface Displayable extends BaseListener { }
