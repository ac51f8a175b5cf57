/*
 * Looks up texts in one fixed resource bundle loaded when the class initializes; a missing key
 * does not fail but comes back wrapped in exclamation marks, e.g. key "title" gives "!title!".
 */
package app.ui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** Encapsulates access to the <code>com.welnebex.poker.client.gui.lobby.info.messages</code> resource bundle (the lobby's tournament info panel). */
public class MessageBundle
{
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle( "com.welnebex.poker.client.gui.lobby.info.messages" );

    /**
     * Private so the class is used only through its static lookup.
     */
    private MessageBundle()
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
