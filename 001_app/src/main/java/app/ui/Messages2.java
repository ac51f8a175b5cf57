/*
 * Looks up the texts of one fixed resource bundle, loaded once when the class initializes; a key
 * the bundle lacks is returned between exclamation marks instead of failing, e.g. "done" becomes
 * "!done!".
 */
package app.ui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** Encapsulates access to the <code>com.welnebex.poker.client.gui.lobby.quickmatch.summary.messages</code> resource bundle (the quick match summary). */
public class Messages2
{
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle( "com.welnebex.poker.client.gui.lobby.quickmatch.summary.messages" );

    /**
     * Private so nothing builds an instance; all use goes through getMessage.
     */
    private Messages2()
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
            return '!' + key + '!';
        }
    }
}
