/*
 * Static text lookup in the lobby filter message bundle, which is loaded once when the class
 * initializes.
 */
package app.ui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class FilterMessages {
   private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("com.welnebex.poker.client.gui.lobby.filter.messages");

   private FilterMessages() {
   }

   public static String lookup(String key) {
      try {
         return BUNDLE.getString(key);
      } catch (MissingResourceException e) {
         // A missing key gives the key wrapped in exclamation marks, e.g. "title" returns
         // "!title!", instead of throwing.
         return '!' + key + '!';
      }
   }
}
