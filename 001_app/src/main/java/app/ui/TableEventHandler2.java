package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Takes the tournament area's button clicks to the area's listeners (EventRouter): Open table to the primary,
 * Register and Unregister to the secondary, Watch table to the tertiary one; nothing while no tournament is shown.
 */
public class TableEventHandler2 implements ActionListener {
	private EventRouter router;
	private ResultSet table;

	public void setRouter(EventRouter router) {
		this.router = router;
	}

	public void setTable(ResultSet table) {
		this.table = table;
	}

	public void actionPerformed(ActionEvent e) {
		ActionListener listener = null;
		String command = e.getActionCommand();
		if (table.getTournamentId() < 0) {
			return;
		}
		if (ContentPane.OPEN.equals(command)) {
			listener = router.getPrimaryListener();
		} else if (ContentPane.JOIN.equals(command) || ContentPane.LEAVE.equals(command)) {
			listener = router.getSecondaryListener();
		} else if (ContentPane.VIEW.equals(command)) {
			listener = router.getTertiaryListener();
		}
		if (listener != null) {
			listener.actionPerformed(e);
		}
	}
}
