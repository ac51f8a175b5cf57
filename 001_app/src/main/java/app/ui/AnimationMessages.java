/*
 * Looks up animation log texts in a resource bundle loaded once at class initialization, returning
 * a missing key between exclamation marks instead of throwing.
 */
package app.ui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** Encapsulates access to the <code>com.welnebex.poker.client.gui.table.animation.messages</code> resource bundle (animation log texts). */
public class AnimationMessages
{
    /**
     * If the bundle itself cannot be found, getBundle throws here and the class fails to
     * initialize.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle( "com.welnebex.poker.client.gui.table.animation.messages" );

    private AnimationMessages()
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
