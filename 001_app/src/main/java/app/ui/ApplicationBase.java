package app.ui;

import java.util.Observable;

/**
 * The application's main controller, started by ui.PokerClientApp with the program's arguments; its observers
 * hear of each login.
 */
public abstract class ApplicationBase extends Observable {

	public abstract void start(String[] args);
}
