package app.ui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Handles i18n of lobby messages for the main status bar.
 */

public class LobbyStatusMessages
{
    /**
     * gets the resource bundle pointing to the messages
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("com.welnebex.poker.client.gui.lobby.statusbar.messages");

    /**
     * constructor that is private as all operations are static
     * <p>
     * This class should never be instantiated
     * 
     */
    private LobbyStatusMessages()
    {
    }

    /**
     * looks up the message for the given key
     * 
     * @param key - the message key required
     * @return the message, or the key enclosed in '!' if it is missing.
     */
    public static String getMessage(final String key)
    {
        try
        {
            // The bundle loads at class initialization, so an absent bundle fails the first use
            // with ExceptionInInitializerError.
            return BUNDLE.getString(key);
        }
        catch (MissingResourceException e)
        {
            // Only missing keys are caught, for example key foo gives !foo!. A null key still
            // throws NullPointerException.
            return '!' + key + '!';
        }

    }
}
