package app.ui;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The lobby's account panel: the status bar (user and balances) and, beside it, the activity widget.
 */
public class ControlPanel extends JPanel {
	private final StatusBar statusBar;
	private final ActivityWidget activityWidget;

	public ControlPanel() {
		super(new BorderLayout());
		setName("ControlPanel");
		statusBar = new StatusBar(this);
		activityWidget = new ActivityWidget(this);
		add(statusBar, BorderLayout.WEST);
		add(activityWidget, BorderLayout.EAST);
	}

	public StatusBar getPrimaryControl() {
		return statusBar;
	}

	public Selectable getSecondaryModel() {
		return activityWidget.getModel();
	}

	/** The listener gets the status bar's refresh events. */
	public void setListener(PokerEventListener listener) {
		statusBar.addMessageListener(listener);
	}
}
