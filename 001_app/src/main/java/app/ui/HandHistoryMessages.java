/*
 * Looks up text from a resource bundle loaded once when the class initializes; a missing key
 * returns the key between exclamation marks, for example !title!.
 */
package app.ui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class HandHistoryMessages {

  private static final ResourceBundle BUNDLE = ResourceBundle
      .getBundle("com.welnebex.poker.client.gui.lobby.handhistory.messages");

  private HandHistoryMessages() {
    // private constructor
  }

  public static String getMessage(String key) {
    try {
      return BUNDLE.getString(key);
    } catch (MissingResourceException e) {
      return '!' + key + '!';
    }

  }
}
