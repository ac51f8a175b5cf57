/*
 * Callback for a single kind of event, a page fetch error.
 */
package app.ui;

public interface EventHandler
{
	public void handleEvent(PageFetchError event);
}
