/*
 * Shows user, cash, VIP and cashback text from an observable model, and turns label or button
 * clicks into RefreshEvents sent through fireMessage. Every model change re-reads the model and
 * updates texts, visibility and cursors. The refresh button is throttled by a one-shot six-second
 * timer and two model flags. Selected means a refresh is allowed now, and armed records a click
 * that came while it was not.
 */
package app.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A status bar containing user name and account balance.
 */
public class StatusBar extends SpacedBoxPanel implements ChangeListener {
	private final Component owner;
	private CaptionPanel userLabel;
	private CaptionPanel balanceLabel;
	private CaptionPanel vipLabel;
	private CaptionPanel cashbackLabel;
	private JButton refreshButton;
	private Toolbar model;
	/**
	 * A single shared listener, so setLabelClickable can remove exactly the instance it added.
	 */
	private final ActionListener clickListener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			handleClick(e.getSource());
		}
	};
	private final Timer refreshTimer;

	public StatusBar(Component owner) {
		this.owner = owner;
		setOpaque(false);
		model = new ObservableState();
		model.addChangeListener(this);

		final ComponentFactory factory = ComponentFactory.getInstance();
		userLabel = new CaptionPanel(owner, factory, "lobby.statusbar.widget.user");
		balanceLabel = new CaptionPanel(owner, factory, "lobby.statusbar.widget.userBalance");
		vipLabel = new CaptionPanel(owner, factory, "lobby.statusbar.widget.vipBalance");
		cashbackLabel = new CaptionPanel(owner, factory, "lobby.statusbar.widget.cashbackBalance");
		final Color color = StyleKey.colorOf(StyleKey.LOBBY_USERINFO_TEXT_COLOR);
		userLabel.setForeground(color);
		balanceLabel.setForeground(color);
		vipLabel.setForeground(color);
		cashbackLabel.setForeground(color);
		setComponents(new Component[] { userLabel, balanceLabel, vipLabel, cashbackLabel, getRefreshButton() }, 40);
		getRefreshButton().addActionListener(clickListener);
		// Runs once, six seconds after start. It reads armed, then selects the model to allow
		// refresh again, and if a click was armed it replays it through handleClick, which now
		// sees the model selected and fires REFRESH.
		refreshTimer = new Timer(6000, new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				boolean refreshPending = getModel().isArmed();
				getModel().setSelected(true);
				if (refreshPending) {
					handleClick(getButtonOf(StatusBar.this));
				}
			}
		});
		refreshTimer.setRepeats(false);
		// Starts the cooldown whenever the model changes while not selected and the timer is idle.
		// A running timer is not restarted, so further changes don't push back the re-enable.
		getModel().addChangeListener(new ChangeListener() {
			public void stateChanged(final ChangeEvent e) {
				if (!getTimerOf(StatusBar.this).isRunning() && !getModel().isSelected()) {
					getTimerOf(StatusBar.this).start();
				}
			}
		});
		// Applies the starting model state; the whole bar stays hidden until the model reports
		// complete.
		updateFromModel(model);
	}

	/**
	 * Set which labels are clickable to trigger a refresh event.
	 * 
	 * @param type
	 *            account info type
	 * @param active
	 *            is click active
	 */
	public void setLabelClickable(AccountField type, boolean active) {
		// Only the four account fields map to labels, so any other type, REFRESH included, changes
		// nothing.
		CaptionPanel label = null;
		if (type == AccountField.USER) {
			label = userLabel;
		} else if (type == AccountField.CASH_BALANCE) {
			label = balanceLabel;
		} else if (type == AccountField.VIP_BALANCE) {
			label = vipLabel;
		} else if (type == AccountField.CASH_BACK_BALANCE) {
			label = cashbackLabel;
		}

		if (label != null) {
			if (active) {
				label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				label.addActionListener(clickListener);
			} else {
				label.setCursor(Cursor.getDefaultCursor());
				label.removeActionListener(clickListener);
			}
		}
	}

	/**
	 * Created on first call and reused after that, because handleClick compares the source by
	 * identity with this same instance.
	 */
	private JButton getRefreshButton() {
		if (refreshButton == null) {
			refreshButton = ComponentFactory.getInstance().createStyledText("lobby.statusbar.button",
			        LobbyStatusMessages.getMessage("AccountPanel.5"));
			final Icon icon = refreshButton.getIcon();
			refreshButton.setSize(icon.getIconWidth(), icon.getIconHeight());
			refreshButton.setPreferredSize(new Dimension(icon.getIconWidth(), icon.getIconHeight()));
			refreshButton.setMargin(ZeroInsets.EMPTY_INSETS);
			refreshButton.setFocusable(false);
			refreshButton.setFocusPainted(false);
			refreshButton.setBorderPainted(false);
			refreshButton.setContentAreaFilled(false);
		}

		return refreshButton;
	}

	public Toolbar getModel() {
		return model;
	}

	@Override
	public void setVisible(boolean value) {
		// Visibility is stored in the model, and updateFromModel applies it only while the model
		// is complete.
		getModel().setVisible(value);
	}

	/**
	 * A label click fires its field's event at once. The button fires REFRESH only while the model
	 * is selected, and otherwise arms the model so the timer replays the click later. A source
	 * that matches none of these does nothing.
	 */
	public void handleClick(Object source) {
		RefreshEvent event = null;

		if (source == userLabel) {
			event = new RefreshEvent(owner, AccountField.USER);
		} else if (source == balanceLabel) {
			event = new RefreshEvent(owner, AccountField.CASH_BALANCE);
		} else if (source == vipLabel) {
			event = new RefreshEvent(owner, AccountField.VIP_BALANCE);
		} else if (source == cashbackLabel) {
			event = new RefreshEvent(owner, AccountField.CASH_BACK_BALANCE);
		} else if (source == getRefreshButton()) {
			if (getModel().isSelected()) {
				event = new RefreshEvent(owner, AccountField.REFRESH);
			} else {
				getModel().setArmed(true);
			}
		}

		if (event != null) {
			fireMessage(event);
		}
	}

	public void stateChanged(ChangeEvent e) {
		if (e.getSource() == model) {
			updateFromModel(model);
		}
	}

	/**
	 * An incomplete model hides the whole bar. A complete, enabled model shows every label and the
	 * button, while a disabled one shows only the user label. The button shows a wait cursor while
	 * a click is armed.
	 */
	private void updateFromModel(Toolbar model) {
		if (model.isComplete()) {
			userLabel.setInfoText(model.getFirstText());
			balanceLabel.setInfoText(model.getSecondText());
			vipLabel.setInfoText(model.getThirdText());
			cashbackLabel.setInfoText(model.getFourthText());

			if (model.isEnabled()) {
				userLabel.setVisible(true);
				balanceLabel.setVisible(true);
				vipLabel.setVisible(true);
				cashbackLabel.setVisible(true);
				getRefreshButton().setVisible(true);
			} else {
				userLabel.setVisible(true);
				balanceLabel.setVisible(false);
				vipLabel.setVisible(false);
				cashbackLabel.setVisible(false);
				getRefreshButton().setVisible(false);
			}
			if (getModel().isArmed()) {
				getRefreshButton().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			} else {
				getRefreshButton().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			}
			// This calls super because this class's setVisible writes to the model rather than to
			// the component.
			super.setVisible(model.isVisible());
		} else {
			super.setVisible(false);
		}

		this.revalidate();
		this.repaint();
	}

	/**
	 * Static accessors that let the anonymous listeners reach the button and the timer.
	 */
	public static JButton getButtonOf(final StatusBar statusBar) {
		return statusBar.getRefreshButton();
	}

	public static Timer getTimerOf(final StatusBar statusBar) {
		return statusBar.refreshTimer;
	}
}
