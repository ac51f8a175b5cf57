/*
 * Loads the current user's saved tables into a Resettable listener and writes changes back to
 * preferences. refresh must run first, because it creates the store keyed by the hash code of the
 * user name. It does so only while AppHooks reports busy, and the other methods all rely on that
 * store.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ui.PokerClientApp;

/**
 * Store of saved tables for the current user.
 */
public class SavedTableStore implements Notifier {
	public TablePreferences store = null;
	private final Resettable listener;

	public SavedTableStore(Resettable listener) {
		this.listener = listener;
	}

	@SuppressWarnings("unchecked")
	public void refresh() {
		if (AppHooks.getInstance().isBusy()) {
			try {
				String user = PokerClientApp.getUserName();
				store = new TablePreferences(String.valueOf(user.hashCode()));

				Envelope table = null;
				List items = new ArrayList();

				// Each saved name becomes an Envelope of stake level, room and name. A name whose
				// lookup throws is skipped, so one bad entry doesn't stop the load.
				for (final Iterator iter = store.getNames().iterator(); iter.hasNext();) {
					String name = (String) iter.next();
					try {
						table = new Envelope(store.getStakeLevel(name), store.getRoomName(name),
								name);
						items.add(table);
					} catch (Exception e) {
						continue;
					}
				}
				listener.setNames(items);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A name with no stored entry is ignored, so the listener receives nothing for it.
	 */
	public void acknowledge(String name) {
		try {
			listener.setProperty(name, store.getRoomName(name));
		} catch (MissingEntryException e) {
			// no stored entry for this table
		}
	}
	
	public void notifyChanged(String name, String roomName, int stakeLevelDescription) {
		// Each change is saved to storage right away.
		store.put(name, stakeLevelDescription, roomName);
		store.save();
	}

	public void notifyRemoved(String name) {
		store.remove(name);
		store.save();
	}
}
