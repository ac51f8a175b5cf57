/*
 * Looks up texts in one resource bundle, loaded once at class initialization; a key the bundle
 * lacks returns wrapped in exclamation marks rather than throwing.
 */
package app.ui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** Encapsulates access to the <code>com.welnebex.poker.client.gui.about.messages</code> resource bundle (client properties and chip sets). */
public class AboutMessages
{
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle( "com.welnebex.poker.client.gui.about.messages" );

    private AboutMessages()
    {
    }

    public static String getMessage( String key )
    {
        try
        {
            return BUNDLE.getString( key );
        }
        catch ( MissingResourceException e )
        {
            // For example, a missing key "title" returns "!title!".
            return '!' + key + '!';
        }
    }
}
