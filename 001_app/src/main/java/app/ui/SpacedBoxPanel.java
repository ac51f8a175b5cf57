/*
 * Lays out components in one horizontal row with fixed gaps, and relays refresh events to
 * registered listeners.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Box;
import javax.swing.JPanel;

public class SpacedBoxPanel extends JPanel {
	private final Box seatRow = Box.createHorizontalBox();

	public SpacedBoxPanel() {
		setLayout(new BorderLayout());
		add(seatRow, BorderLayout.CENTER);
	}

	/**
	 * Replaces the whole row. Struts go only between components, so three components give five
	 * children.
	 */
	public void setComponents(Component[] components, int spacing) {
		seatRow.removeAll();
		int length = components.length;
		for (int index = 0; index < length; ++index) {
			Component component = components[index];
			seatRow.add(component);
			if (index < length - 1) {
				seatRow.add(Box.createHorizontalStrut(spacing));
			}
		}
	}

	public void addMessageListener(PokerEventListener listener) {
		listenerList.add(PokerEventListener.class, listener);
	}

	public void fireMessage(RefreshEvent event) {
		Object[] listeners = listenerList.getListenerList();
		// The listener list stores class and listener pairs, so the loop steps by two from the end
		// and notifies the most recently added listener first.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == PokerEventListener.class) {
				((PokerEventListener) listeners[i + 1]).onEvent(event);
			}
		}
	}
}
