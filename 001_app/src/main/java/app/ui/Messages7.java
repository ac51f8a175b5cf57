/*
 * Looks up messages by key in one resource bundle loaded once when the class initializes; an
 * absent key comes back between exclamation marks, so 'title' gives '!title!' instead of an
 * exception.
 */
package app.ui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages7 {
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("com.welnebex.poker.client.web.browser.messages");

    private Messages7() {
    }

    public static String getMessage(String key) {
        try {
            return BUNDLE.getString(key);
        }
        catch (MissingResourceException e) {
            return '!' + key + '!';
        }
    }
}
