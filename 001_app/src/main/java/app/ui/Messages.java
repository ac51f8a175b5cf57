/*
 * Static lookup of localized text from the util.protocol.messages resource bundle, which is loaded
 * once when the class initializes.
 */
package app.ui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages
{
    
    private Messages()
    {}

    //----------------------------------------------------------------
    
    /**
     * resourceBundles for localization
     */
    private final static ResourceBundle BUNDLE = ResourceBundle.getBundle( "util.protocol.messages" ); //$NON-NLS-1$
    
    //----------------------------------------------------------------
    
    /**
     * returns the text from resourceBundlesfile for the specified text key
     */
    public static String getMessage( String key )
    {
        try
        {
            return BUNDLE.getString( key );
        }
        catch ( MissingResourceException confused )
        {
            // A missing key yields the key wrapped in exclamation marks instead of an exception;
            // for example, "X.0" becomes "!X.0!".
            return '!' + key + '!';
        }
    }
    
}
