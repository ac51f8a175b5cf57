package app.ui;

import ui.PokerClientApp;

/**
 * Creates the client facade to use.
 */
public class GameFactory {
	/**
	 * No-op mode creates a new NoOpClientListener on each call. Otherwise the shared
	 * UserNoteManager instance is returned.
	 */
	public static ClientFacade createService() {
		if (PokerClientApp.isNoOpMode())
			return new NoOpClientListener();
		else
			return UserNoteManager.getInstance();
	}
}
