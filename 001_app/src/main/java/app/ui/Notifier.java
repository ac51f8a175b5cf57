package app.ui;

/**
 * Keeps the player notes of the logged-in user: loads them into its Resettable and stores each change.
 */
public interface Notifier {
	public void refresh();

	public void acknowledge(String name);

	public void notifyChanged(String name, String text, int level);

	public void notifyRemoved(String name);
}
