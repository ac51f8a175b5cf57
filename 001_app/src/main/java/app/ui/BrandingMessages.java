package app.ui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Encapsulates access to the <code>branding.messages</code> resource bundles.
 *
 */

public class BrandingMessages
{
    /** Message resource bundle. */
    private static final ResourceBundle bundle = ResourceBundle.getBundle( "branding.messages" );

    /** Private constructor. */
    private BrandingMessages()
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
            // of throwing, which makes the gap visible in the UI.
            return '!' + key + '!';
        }
    }
}
