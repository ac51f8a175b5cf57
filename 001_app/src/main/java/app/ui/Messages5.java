/*
 * Fetches texts from one fixed resource bundle loaded at class initialization; an unknown key
 * yields the key framed by exclamation marks, e.g. "fold" gives "!fold!", rather than an
 * exception.
 */
package app.ui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** Encapsulates access to the <code>com.welnebex.poker.client.gui.table.messages</code> resource bundle (the table window). */
public class Messages5
{
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle( "com.welnebex.poker.client.gui.table.messages" );

    /**
     * Private so no instance is ever made.
     */
    private Messages5()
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
