package app.ui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class RegisterMessages
{
    private static final ResourceBundle bundle = ResourceBundle
            .getBundle("com.welnebex.poker.client.gui.lobby.quickmatch.register.messages");

    private RegisterMessages()
    {
    }

    /**
     * Returns the string value of the specified key.
     *
     * @param key The property key.
     * @return The corresponding value. String.
     */
    public static String get(String key)
    {
        try
        {
            return bundle.getString(key);
        }
        catch (MissingResourceException e)
        {
            // A missing key is returned between exclamation marks rather than failing, so the gap
            // is visible in the UI.
            return '!' + key + '!';
        }
    }
}
