/*
 * Client application whose main controller is created as an AppHooks on first request and reused
 * afterwards.
 */
package app.ui;

import ui.PokerClientApp;

public class ClientApp extends PokerClientApp {

	public ClientApp(java.lang.String username) {
		super(username);
	}

	@Override
	public ApplicationBase getMainController() {
		if (mainController == null) {
			mainController = new AppHooks();
		}
		return (ApplicationBase) mainController;
	}
}
