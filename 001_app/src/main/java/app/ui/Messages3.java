package app.ui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Handles I18N
 */

public class Messages3
{
    /**
     * gets the messages.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("com.welnebex.poker.client.gui.messages");

    /**
     * constructor that is private as all operations are static
     * <p>
     * This class should never need to be instantiated
     * 
     */
    private Messages3()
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
            // An absent bundle fails class initialization on first use, not inside this method.
            return BUNDLE.getString(key);
        }
        catch (MissingResourceException e)
        {
            // Only missing keys are caught, for example foo gives !foo!. A null key still throws.
            return '!' + key + '!';
        }

    }
}
