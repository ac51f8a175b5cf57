package app.ui;

/** The application's main controller, started by ui.PokerClientApp with the program's arguments. */
public abstract class ApplicationBase {

	public abstract void start(String[] args);
}
