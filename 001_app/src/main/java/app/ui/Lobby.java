package app.ui;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.text.MessageFormat;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.welnebex.poker.client.gui.action.UrlAction;
import com.welnebex.poker.client.gui.action.builtin.AboutAction;
import com.welnebex.poker.client.gui.action.builtin.ApplicationExitAction;
import com.welnebex.poker.client.gui.action.builtin.ChangePasswordAction;
import com.welnebex.poker.client.gui.action.builtin.FindPlayerAction;
import com.welnebex.poker.client.gui.action.builtin.HandHistoryOptionsAction;
import com.welnebex.poker.client.gui.action.builtin.LoginAction;
import com.welnebex.poker.client.gui.action.builtin.QuickMatchListsAction;
import com.welnebex.poker.client.gui.action.builtin.RequestAllInStatusAction;
import com.welnebex.poker.client.gui.action.builtin.RequestPasswordAction;
import com.welnebex.poker.client.gui.action.builtin.ViewHandHistoryAction;

/**
 * The lobby's target on the game server: logs in, takes the lobby's events and hands them to the lobby's
 * parts, and handles the lobby window's menu actions and option items.
 */
public class Lobby extends AbstractSignalProcessor {
	/**
	 * Logger for handled states, takeovers, unhandled messages and requests that could not be
	 * sent.
	 */
	private static final Log log = LogFactory.getLog(Lobby.class);

	/** The lobby's target id; the transport also delivers the connection's flag events to target 0. */
	public static final int TARGET = 0;

	/**
	 * How long login waits for the server's reply; it is handed to sendWithTimeout as it stands.
	 */
	public static final long TIMEOUT = 30000L;

	private final ClientContext context;

	private final TableController tables;

	/** The last lobby information (players online, jackpot), shown in the lobby window. */
	private final StateObservable lobbyInfo = new StateObservable();

	public Lobby(ClientContext context) {
		// The lobby registers as target 0, so besides its own events it also gets the connection's
		// flag events.
		super(TARGET);
		this.context = context;
		this.tables = new TableController(context);
	}

	/** The lobby's message families: lobby events, replies, tournament events and flag events. */
	public ItemSource[] getColumns() {
		// Per ColumnSource, these factories are registered before the target is opened, one for
		// each message family listed.
		return new ItemSource[] { new LobbyEvent.AccountInformation(), new ServerReply.LogonReply(),
				new TournamentAreaEvent(), new FlagEvent() };
	}

	/**
	 * Sends the login and waits for the server's answer.
	 * 
	 * @return null when the server accepted it, else the server's refusal
	 */
	public String login(String name, String password) throws ProtocolException {
		ServerReply.LogonReply reply = (ServerReply.LogonReply) getCache().sendWithTimeout(
				new ServerRequest.LogonRequest(name, password), TIMEOUT);
		return reply.getCode() == 0 ? reply.getMessage() : null;
	}

	public boolean handleMessage(SerializableMessage message) {
		// The order of the checks matters: pop-ups and account information are taken first, before
		// the list and waiting handlers see the message.
		if (message instanceof LobbyEvent.PopUpMessage) {
			return showPopup((LobbyEvent.PopUpMessage) message);
		}
		if (message instanceof LobbyEvent.AccountInformation) {
			LobbyEvent.AccountInformation info = (LobbyEvent.AccountInformation) message;
			Toolbar status = getStatus();
			// A VIP balance goes to the third text and keeps the second, so with both balances the
			// toolbar shows (account, old second, VIP balance, old fourth); any other balance goes
			// to the second text and clears the fourth.
			if (info.balance.getCurrency() == AccountType.VIP) {
				status.setTexts(info.account, status.getSecondText(), info.balance.getText(), status.getFourthText());
			} else {
				status.setTexts(info.account, info.balance.getText(), status.getThirdText(), "");
			}
			return true;
		}
		if (message instanceof TournamentEvent) {
			// The result is ignored on purpose: a tournament event updates the lists when it is a
			// list event and always goes on to the context as well.
			handleListEvent(message);
			context.handleServerMessage(message);
			return true;
		}
		// Short-circuit: a message the list handler takes never reaches the waiting-list handler.
		if (handleListEvent(message) || handleWaitingEvent(message)) {
			return true;
		}
		if (message.getTypeId() == 1006) { // SessionTakeOver: another login of the player took the session over
			log.info("Session taken over by another login");
			// Another login now holds the session, so this client's transport is reset rather than
			// kept running.
			TransportRegistry.getTransport().reset();
			return true;
		}
		log.debug("Not handled: " + message);
		return false;
	}

	/** The lobby window's title shows the connection status, once the signal queue has taken the state. */
	public void onStateChanged(int state) {
		log.debug("Lobby target state " + state);
		// The title is a Swing component, so it is set on the event thread; the frame may not
		// exist yet when the first states arrive, hence the null check.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (context.getMainFrame() != null) {
					context.getMainFrame().setTitle(TargetInformationBuilder.describeDefault(getSignalQueue().getStatus()));
				}
			}
		});
	}

	public void onAction(PokerAction action, ActionEvent e) {
		// Exit is handled apart from the other menu commands; everything else goes to perform.
		if (action instanceof ApplicationExitAction) {
			context.exit();
		} else {
			perform(action);
		}
	}

	/** The menu's other commands. */
	private void perform(PokerAction action) {
		if (action instanceof AboutAction) {
			// AboutDialog takes a JFrame as its owner; a main frame of another type gives it no
			// owner.
			new AboutDialog(context.getMainFrame() instanceof JFrame ? (JFrame) context.getMainFrame() : null).setVisible(true);
		} else if (action instanceof UrlAction) {
			PlatformFactory.getPlatform().openUrl(((UrlAction) action).getUrl());
		} else if (action instanceof LoginAction) {
			// Logging in runs on its own thread so the menu's event thread is not held while it
			// waits; a failure is only logged.
			new Thread(new Runnable() {
				public void run() {
					try {
						context.logIn();
					} catch (Exception e) {
						log.error("Login failed", e);
					}
				}
			}, "Login").start();
		} else if (action instanceof ChangePasswordAction) {
			// Three secret fields: the old password, the new one and its repetition. ask has
			// already checked that the last two match, so only the first two are sent.
			String[] input = ask("changePassword", 3, true);
			if (input != null) {
				send(new ServerRequest.ChangePasswordRequest(input[0], input[1]), "changePassword", input);
			}
		} else if (action instanceof RequestPasswordAction) {
			String[] input = ask("requestPassword", 1, false);
			if (input != null) {
				send(new ServerRequest.RequestPasswordRequest(input[0]), "requestPassword", input);
			}
		} else if (action instanceof FindPlayerAction) {
			String[] input = ask("findPlayer", 1, false);
			if (input != null) {
				send(new ServerRequest.FindPlayerRequest(input[0]), "findPlayer", input);
			}
		} else if (action instanceof RequestAllInStatusAction) {
			// This command has no input fields, so answer gets null input; answer only reads input
			// for a TablesReply.
			send(new ServerRequest.GetAllInInfoRequest(), "allInStatus", null);
		} else if (action instanceof ViewHandHistoryAction) {
			new HandHistoryFrame(new HandHistoryModel()).setVisible(true);
		} else if (action instanceof HandHistoryOptionsAction) {
			editHandHistoryOptions();
		} else if (action instanceof QuickMatchListsAction) {
			showQuickMatches();
		} else {
			log.debug("Not handled: " + action);
		}
	}

	/** The hand-history options dialog over the preferences it edits; its listener stores them once they check. */
	private void editHandHistoryOptions() {
		final UserPreferences prefs = UserPreferences.getInstance();
		// A one-element holder lets the listener reach the dialog, which does not exist yet while
		// the listener is being built.
		final DealerChatSettingsDialog[] dialog = new DealerChatSettingsDialog[1];
		dialog[0] = new DealerChatSettingsDialog(context.getMainFrame(), null, null, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				DealerChatSettingsDialog d = dialog[0];
				// OK stores the options only when validateInput passes; otherwise the dialog stays
				// open with the entries as typed.
				if (DealerChatSettingsDialog.OK_COMMAND.equals(e.getActionCommand()) && d.validateInput()) {
					prefs.setString("HANDHISTORY_SOCKET_ENABLED", String.valueOf(d.isPortEnabled()));
					// The port is written only while it is enabled, so turning the port off keeps
					// the last stored port number.
					if (d.isPortEnabled()) {
						prefs.setString("HANDHISTORY_SOCKET_PORT", String.valueOf(d.getPort()));
					}
					prefs.setString("HANDHISTORY_FILE_ENABLED", String.valueOf(d.isOptionEnabled()));
					if (d.isOptionEnabled()) {
						prefs.setString("HANDHISTORY_DEST_DIR", d.getPath());
						prefs.setString("HANDHISTORY_MAX_FILE_AGE", String.valueOf(d.getThreshold()));
					}
					d.setVisible(false);
				} else if (DealerChatSettingsDialog.CANCEL_COMMAND.equals(e.getActionCommand())) {
					d.setVisible(false);
				}
			}
		});
		// The dialog's fields are filled from the stored preferences before it is shown.
		dialog[0].setPortEnabled(prefs.getFlag("HANDHISTORY_SOCKET_ENABLED"));
		dialog[0].setPort(prefs.getInt("HANDHISTORY_SOCKET_PORT"));
		dialog[0].setOptionEnabled(prefs.getFlag("HANDHISTORY_FILE_ENABLED"));
		dialog[0].setPath(prefs.getString("HANDHISTORY_DEST_DIR"));
		dialog[0].setThreshold(prefs.getInt("HANDHISTORY_MAX_FILE_AGE"));
		dialog[0].setVisible(true);
	}

	/**
	 * Asks for a command's fields (labels "Lobby.COMMAND.N") until all are filled in and a new password matches
	 * its repetition, or the user cancels (null).
	 */
	private String[] ask(String command, int count, boolean secret) {
		String title = LobbyMessages.getMessage("Lobby." + command);
		// Zero rows means any number of rows: each field takes one row as a label and field pair.
		JPanel panel = new JPanel(new GridLayout(0, 2, 6, 6));
		JTextField[] fields = new JTextField[count];
		for (int i = 0; i < count; i++) {
			fields[i] = secret ? new JPasswordField(16) : new JTextField(16);
			panel.add(new JLabel(LobbyMessages.getMessage("Lobby." + command + "." + i)));
			panel.add(fields[i]);
		}
		// The same panel is shown again after a refusal, so whatever the user typed is kept;
		// Cancel or closing the dialog ends the loop with null.
		while (JOptionPane.showConfirmDialog(context.getMainFrame(), panel, title, JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
			String[] input = new String[count];
			String refusal = null;
			for (int i = 0; i < count; i++) {
				// Passwords are taken as typed, while text fields are trimmed, so a text entry of
				// only spaces counts as empty.
				input[i] = secret ? new String(((JPasswordField) fields[i]).getPassword()) : fields[i].getText().trim();
				if (input[i].length() == 0) {
					refusal = "Lobby.empty";
				}
			}
			// Only when no field is empty: for changePassword the new password (1) must equal its
			// repetition (2), and an empty field is reported first.
			if (refusal == null && command.equals("changePassword") && !input[1].equals(input[2])) {
				refusal = "Lobby.mismatch";
			}
			if (refusal == null) {
				return input;
			}
			JOptionPane.showMessageDialog(context.getMainFrame(), LobbyMessages.getMessage(refusal), title,
					JOptionPane.WARNING_MESSAGE);
		}
		return null;
	}

	/** Sends a command's request and shows the server's answer. */
	private void send(ServerRequest request, final String command, final String[] input) {
		// close shows "no answer"; it is called both when the request ends without a reply and
		// when the request could not be sent at all.
		ReplyHandler handler = new ReplyHandler() {
			public void handle(Reply reply) {
				// show posts to the event thread, so handle may run on any thread.
				show(command, answer(reply, input), JOptionPane.INFORMATION_MESSAGE);
			}

			public void close() {
				show(command, LobbyMessages.getMessage("Lobby.noAnswer"), JOptionPane.ERROR_MESSAGE);
			}
		};
		try {
			getCache().sendWithListener(request, handler);
		} catch (ProtocolException e) {
			log.error("Not sent: " + request, e);
			handler.close();
		}
	}

	/** The text of the server's answer to a command. */
	private String answer(Reply reply, String[] input) {
		if (reply instanceof ServerReply.TextReply) {
			return ((ServerReply.TextReply) reply).text;
		}
		if (reply instanceof ServerReply.GetAllInInfoReply) {
			ServerReply.GetAllInInfoReply info = (ServerReply.GetAllInInfoReply) reply;
			return MessageFormat.format(LobbyMessages.getMessage("Lobby.allInStatus.text"),
					new Object[] { Integer.toString(info.first), Integer.toString(info.second) });
		}
		if (reply instanceof ServerReply.TablesReply) {
			List tables = ((ServerReply.TablesReply) reply).getEntries();
			StringBuffer names = new StringBuffer();
			for (int i = 0; i < tables.size(); i++) {
				// Joins the table names with commas: the tables A, B and C give "A, B, C".
				names.append(i == 0 ? "" : ", ").append(((NamedValue) tables.get(i)).getName());
			}
			// Only findPlayer's reply arrives here, so input[0] is the name searched for; with no
			// tables the message uses the "none" text instead.
			return MessageFormat.format(LobbyMessages.getMessage(tables.isEmpty() ? "Lobby.findPlayer.none"
					: "Lobby.findPlayer.tables"), new Object[] { input[0], names.toString() });
		}
		// Any other reply is shown as its string form.
		return String.valueOf(reply);
	}

	private void show(final String command, final String text, final int type) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				JOptionPane.showMessageDialog(context.getMainFrame(), text, LobbyMessages.getMessage("Lobby." + command), type);
			}
		});
	}

	/** Shows the server's pop-up over the lobby: its image (the title) with a button for its link (the message). */
	private boolean showPopup(final LobbyEvent.PopUpMessage popup) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				new PopupDialog(context.getMainFrame(), popup.title, popup.message);
			}
		});
		return true;
	}

	/** An option item of the menu: its preference takes the item's value. */
	public void onItem(String preferenceKey, String value, ItemEvent e) {
		// The value is stored first and then put into force, so it also takes effect at the next
		// start.
		UserPreferences.getInstance().setString(preferenceKey, value);
		applyPreference(preferenceKey, value);
	}

	/** Puts a sound, animation, card set, tool tip or (at start) client mode preference into force. */
	public static void applyPreference(String key, String value) {
		if ("DISABLESOUND".equals(key)) {
			// The DISABLE keys are inverted: "true" turns the feature off, and any value that is
			// not "true" (in any case) turns it on.
			ClientSettings.setEnabled(!Boolean.valueOf(value).booleanValue());
		} else if ("SOUNDLEVEL".equals(key)) {
			ClientSettings.submit(GainLevel.parse(value));
		} else if ("DISABLEANIMATIONS".equals(key)) {
			AnimationEngine.setEngineEnabled(!Boolean.valueOf(value).booleanValue());
		} else if ("FOURCOLOR".equals(key)) {
			CardImageProvider.getInstance().setFourColor(Boolean.valueOf(value).booleanValue());
		} else if ("DISABLETOOLTIPS".equals(key)) {
			javax.swing.ToolTipManager.sharedInstance().setEnabled(!Boolean.valueOf(value).booleanValue());
		} else if ("CLIENTMODE".equals(key)) {
			ApplicationContext.getInstance().setClientMode(LayoutMode.valueOf(value));
		}
	}

	/** The status bar asks for a fresh balance: the account summary's balance is shown when it comes. */
	public void startRefresh() {
		getStatus().setSelected(false);
		sendRequest(new ServerRequest.GetAccountSummaryRequest());
	}

	/** The account information page (the branding's address) shows in the client's own browser window. */
	public void showAccountInformation() {
		// A browser frame that was never made, or was disposed, is made anew; the open and toFront
		// calls below use HtmlBrowserFrame.instance.
		if (HtmlBrowserFrame.instance == null || !HtmlBrowserFrame.instance.isDisplayable()) {
			new HtmlBrowserFrame(new java.awt.Rectangle(100, 100, 600, 450));
		}
		HtmlBrowserFrame.instance.open(StyleKey.stringOf(StyleKey.ACCOUNT_INFORMATION_ADDRESS));
		HtmlBrowserFrame.instance.toFront();
	}

	/** The lobby's lists: cash tables and tournaments. */
	public TableController getTables() {
		return tables;
	}

	/** Asks for the lobby information and lists once the lobby window shows; from then on it shows the server's time. */
	public void requestLobbyInfo() {
		// Each new lobby information value is passed to the lobby window's balance display.
		lobbyInfo.addObserver(new java.util.Observer() {
			public void update(java.util.Observable o, Object info) {
				context.getLobbyView().updateBalance((TableInfo2) info);
			}
		});
		// Every 10000 ms (10 s) the shown server time is advanced, using the offset that was taken
		// from the last LobbyInfoUpdate.
		new javax.swing.Timer(10000, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showServerTime();
			}
		}).start();
		sendRequest(new ServerRequest.GetLobbyInfoRequest());
	}

	/** The events and replies of the lobby's lists, its information and the balance; false for others. */
	private boolean handleListEvent(SerializableMessage message) {
		if (message instanceof LobbyEvent.AddTable) {
			tables.putTable(((LobbyEvent.AddTable) message).tableInfo);
		} else if (message instanceof LobbyEvent.UpdateTable) {
			tables.putTable(((LobbyEvent.UpdateTable) message).tableInfo);
		} else if (message instanceof LobbyEvent.RemoveTable) {
			tables.removeTable(((LobbyEvent.RemoveTable) message).tableId);
		} else if (message.getTypeId() == 1020) {
			tables.beginUpdate();
		} else if (message.getTypeId() == 1021) {
			tables.endUpdate();
		} else if (message instanceof RegistrationChangedFromTournamentArea) {
			tables.putTournament(((RegistrationChangedFromTournamentArea) message).getRegistered());
		} else if (message instanceof ConnectionEstablishedReplyEvent) {
			for (java.util.Iterator it = ((ConnectionEstablishedReplyEvent) message).getPlayers().iterator(); it.hasNext();) {
				context.getTournamentTypes().addType((NamedValue2) it.next());
			}
		} else if (message instanceof LobbyEvent.LobbyInfoUpdate) {
			LobbyEvent.LobbyInfoUpdate update = (LobbyEvent.LobbyInfoUpdate) message;
			// Offset = server timestamp minus local time: a server clock running 2000 ms ahead of
			// this one gives an offset of +2000.
			context.setTimeOffset(update.timestamp - System.currentTimeMillis());
			showServerTime();
			lobbyInfo.setValue(update.info);
		} else if (message instanceof ServerReply.LobbyInfoReply) {
			lobbyInfo.setValue(((ServerReply.LobbyInfoReply) message).info);
		} else if (message instanceof AccountSummaryReply) {
			Toolbar status = getStatus();
			// The account summary's name goes to the second text, and the other three texts are
			// kept.
			status.setTexts(status.getFirstText(), ((AccountSummaryReply) message).summary.getName(),
					status.getThirdText(), status.getFourthText());
		} else {
			return false;
		}
		return true;
	}

	private Toolbar getStatus() {
		return context.getLobbyView().getBalancePanel().getPrimaryControl().getModel();
	}

	private void showServerTime() {
		context.getLobbyView().setServerTime(DateFormats.formatTime(new java.util.Date(context.getServerTime())));
	}

	/** Sends a lobby request; its reply is handled on the event thread like the lobby's events. */
	private void sendRequest(ServerRequest request) {
		try {
			getCache().sendWithListener(request, new ReplyHandler() {
				public void handle(final Reply reply) {
					// Replies can come on any thread; they go through handleMessage on the event
					// thread, so they are handled exactly as the lobby's events are.
					javax.swing.SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							handleMessage(reply);
						}
					});
				}

				// With no reply nothing is shown.
				public void close() {
				}
			});
		} catch (ProtocolException e) {
			log.warn(request + " not sent: " + e);
		}
	}

	/** The seat offers of the waiting lists and the quick-match answers; false for others. */
	private boolean handleWaitingEvent(SerializableMessage message) {
		if (message instanceof LobbyEvent.SeatAvailable) {
			tables.offerSeat((LobbyEvent.SeatAvailable) message);
		} else if (message instanceof ServerReply.QuickMatchListReply) {
			for (java.util.Iterator it = ((ServerReply.QuickMatchListReply) message).items.iterator(); it.hasNext();) {
				context.addSeat((PlayerSeat2) it.next());
			}
		} else if (message instanceof ServerReply.JoinQuickMatchReply || message instanceof ServerReply.LeaveQuickMatchReply) {
			// After joining or leaving a quick match the list is asked for again, so it reflects
			// the server's answer.
			sendRequest(new ServerRequest.QuickMatchListRequest());
		} else {
			return false;
		}
		return true;
	}

	/** Puts the player on the table's waiting list (join) or takes him off; the lists show the server's answer. */
	public void sendWaitingList(final TableInfo table, boolean join) {
		// The cast gives the conditional expression the common type of both of its branches.
		ServerRequest request = join ? (ServerRequest) new ServerRequest.JoinWaitingListRequest(table.getTableId())
				: new ServerRequest.LeaveWaitingListRequest(table.getTableId());
		try {
			getCache().sendWithListener(request, new ReplyHandler() {
				public void handle(final Reply reply) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							// The reply is taken as a WaitingListReply; the lists and dialogs are
							// updated on the event thread.
							tables.showWaitingList(table, (ServerReply.WaitingListReply) reply);
						}
					});
				}

				public void close() {
				}
			});
		} catch (ProtocolException e) {
			log.warn(request + " not sent: " + e);
		}
	}

	/** The quick-match summary: the player's quick matches and the others, as the server lists them. */
	private void showQuickMatches() {
		java.awt.Window view = (java.awt.Window) new TablePanelController(context.getMainFrame(), context).getView();
		view.setLocationRelativeTo(context.getMainFrame());
		view.setVisible(true);
		sendRequest(new ServerRequest.QuickMatchListRequest());
	}

	public void leaveQuickMatch(PlayerSeat2 quickMatch) {
		sendRequest(new ServerRequest.LeaveQuickMatchRequest(quickMatch));
	}

	/**
	 * Registers for the quick match: its data fills the registration dialog, whose OK joins it with the given stake
	 * or the one entered as another stake, and the rounds chosen.
	 */
	public void registerQuickMatch(final PlayerSeat2 quickMatch, final Amount2 stake) {
		final PlayerSeat model = new PlayerSeat();
		final QuickMatchRegDialog[] dialog = new QuickMatchRegDialog[1];
		dialog[0] = new QuickMatchRegDialog(context.getMainFrame(), new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if ("OK".equals(e.getActionCommand())) {
					// An active model means another stake was entered in the dialog; otherwise the
					// stake that was passed in is used. The rounds come from the model's hand
					// index.
					sendRequest(new ServerRequest.JoinQuickMatchRequest(quickMatch, model.isActive() ? dialog[0].readValue()
							: stake, model.getHandIndex()));
					dialog[0].dispose();
				} else if ("CANCEL".equals(e.getActionCommand())) {
					dialog[0].dispose();
				}
			}
		}, true, model);
		// The dialog listens to the model, so it fills in once the model is finished.
		model.addListener(dialog[0]);
		try {
			// The data request goes out before the dialog is shown; its reply fills the model on
			// the event thread.
			getCache().sendWithListener(new ServerRequest.GetQuickMatchDataRequest(quickMatch), new ReplyHandler() {
				public void handle(Reply reply) {
					final ServerReply.GetQuickMatchDataReply data = (ServerReply.GetQuickMatchDataReply) reply;
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							HandText formatter = new HandText();
							model.setPot(data.first);
							model.setTotalBet(data.second);
							model.setBet(data.third);
							model.setStack(data.fourth);
							model.setHandIndex(data.count);
							model.setPlayerName(HandText.formatGameString(quickMatch.getSlot(), "LN"));
							model.setLabel(HandText.formatGameString(quickMatch.getSlot(), "S"));
							model.setDescription(formatter.formatAmount(data.fourth, 1));
							model.finish();
						}
					});
				}

				public void close() {
				}
			});
		} catch (ProtocolException e) {
			log.warn("Quick match data not asked: " + e);
		}
		// The dialog is shown even when the data request could not be sent, and its fields then
		// keep the model's defaults.
		dialog[0].setVisible(true);
	}
}
