package app.ui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Provides convenient global access to localized messages.
 * 
 */
public class Messages6 {
	/**
	 * Loaded once when the class initialises. If the bundle is missing, class initialisation
	 * fails.
	 */
	private static final ResourceBundle bundle = ResourceBundle.getBundle("tournament.client.ui.messages");

	private Messages6() {
	}

	/**
	 * Returns a localized message with the given key.
	 * 
	 * @param key the key of the message to fetch
	 * @return the message
	 */
	public static String getMessage(String key) {
		try {
			return bundle.getString(key);
		} catch(MissingResourceException e) {
			// A missing key returns "!key!" instead of throwing, for example "!title!".
			return '!' + key + '!';
		}
	}
}
