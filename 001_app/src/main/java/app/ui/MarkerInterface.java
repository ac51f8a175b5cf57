package app.ui;

/**
 * Provides the marker interface for UI listeners.
 *
 */

public interface MarkerInterface extends BaseListener
{
}
