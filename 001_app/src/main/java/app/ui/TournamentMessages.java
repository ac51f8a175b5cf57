/*
 * Looks up tournament text in one resource bundle loaded when the class initializes. A missing key
 * returns the key wrapped in exclamation marks, so "title" gives "!title!" instead of throwing.
 */
package app.ui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class TournamentMessages
{
    /** The bundle name */
    private static final String BUNDLE_NAME = "com.welnebex.poker.client.gui.tournament.messages";

	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    private TournamentMessages()
    {
    }

    public static String getMessage(String key)
    {
    	try {
			return BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			StringBuffer b = new StringBuffer();
			b.append('!');
			b.append(key);
			b.append('!');
			return b.toString();
		}
    }
}
