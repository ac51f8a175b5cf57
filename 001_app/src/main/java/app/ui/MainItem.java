package app.ui;

/**
 * One purchase of a tournament's purchase list with the display mode of its amounts.
 */
public class MainItem {
	public final GameSettings settings;
	public final DecimalDisplayMode currency;

	public MainItem(GameSettings settings, DecimalDisplayMode currency) {
		this.settings = settings;
		this.currency = currency;
	}
}
