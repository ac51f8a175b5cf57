package app.ui;

/**
 * No player note is stored under the name asked for.
 */
public class MissingEntryException extends Exception {
	public MissingEntryException(String name) {
		super(name);
	}
}
