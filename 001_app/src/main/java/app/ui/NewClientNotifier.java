package app.ui;

import java.util.ArrayList;

/**
 * The notes store of a new client, which has no saved notes: the notes start empty and changes stay in the session.
 */
public class NewClientNotifier implements Notifier {
	private final Resettable target;

	public NewClientNotifier(Resettable target) {
		this.target = target;
	}

	public void refresh() {
		target.setNames(new ArrayList());
	}

	public void acknowledge(String name) {
	}

	public void notifyChanged(String name, String text, int level) {
	}

	public void notifyRemoved(String name) {
	}
}
