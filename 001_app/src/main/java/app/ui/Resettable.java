package app.ui;

import java.util.List;

/**
 * Takes the player notes a Notifier loads: the list of notes, then the text of one note.
 */
public interface Resettable {
	public void setNames(List notes);

	public void setProperty(String name, String text);
}
