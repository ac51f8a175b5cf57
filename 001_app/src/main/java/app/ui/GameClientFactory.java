/*
 * Chooses a Notifier for a target from the client-mode flag: NewClientNotifier when PokerClientApp
 * reports the new client, SavedTableStore otherwise.
 */
package app.ui;

import ui.PokerClientApp;

public class GameClientFactory {
   public static Notifier create(Resettable target) {
      if (PokerClientApp.isNewClient()) {
         return new NewClientNotifier(target);
      }
      return new SavedTableStore(target);
   }
}
