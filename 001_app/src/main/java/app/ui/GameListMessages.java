package app.ui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Encapsulates access to the game list message resource bundles.
 */
public class GameListMessages
{
    /** Message resource bundle. */
    private static final ResourceBundle bundle = ResourceBundle.getBundle( "com.welnebex.poker.client.gui.lobby.gamelist.messages" );

    /** Private constructor. */
    private GameListMessages()
    {
        // does nothing
    }

    /**
     * Returns the UI message for the specified key.
     * 
     * @param key
     *            message key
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
