package app.ui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Encapsulates access to the <code>ui.messages</code> resource bundles.
 *
 */
public class UiMessages
{
    /** Message resource bundle. */
    private static final ResourceBundle bundle = ResourceBundle.getBundle( "ui.messages" );

    /** Private constructor. */
    private UiMessages()
    {
        // private, does nothing
    }

    /**
     * Returns the UI message for the specified key.
     *
     * @param key the message key
     * @return the UI message for the specified key
     */
    public static String getMessage( final String key )
    {
        try
        {
            return bundle.getString( key );
        }
        catch ( final MissingResourceException ex )
        {
            // A missing key returns the key wrapped in exclamation marks, e.g. "!title!", instead
            // of throwing.
            return '!' + key + '!';
        }
    }
}
