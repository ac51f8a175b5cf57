/*
 * Looks up lobby texts in one resource bundle loaded at class initialisation; a missing key
 * returns the key between exclamation marks, so Title shows as !Title! instead of throwing.
 */
package app.ui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class LobbyMessages
{
    private static final ResourceBundle bundle =
        ResourceBundle.getBundle("com.welnebex.poker.client.gui.lobby.messages"); //$NON-NLS-1$

    private LobbyMessages()
    {

    }

    public static String getMessage(String key)
    {
        try
        {
            return bundle.getString(key);
        }

        catch (MissingResourceException e)
        {
            return '!' + key + '!';
        }
    }

}
