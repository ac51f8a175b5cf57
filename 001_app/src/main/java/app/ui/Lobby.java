package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.welnebex.poker.client.gui.action.builtin.ApplicationExitAction;

/**
 * The lobby's target on the game server: logs in, takes the lobby's events and hands them to the lobby's
 * parts, and handles the lobby window's menu actions and option items.
 */
public class Lobby extends AbstractSignalProcessor {
	private static final Log log = LogFactory.getLog(Lobby.class);

	/** The lobby's target id; the transport also delivers the connection's flag events to target 0. */
	public static final int TARGET = 0;

	public static final long TIMEOUT = 30000L;

	private final ClientContext context;

	private final TableController tables;

	/** The last lobby information (players online, jackpot), shown in the lobby window. */
	private final StateObservable lobbyInfo = new StateObservable();

	public Lobby(ClientContext context) {
		super(TARGET);
		this.context = context;
		this.tables = new TableController(context);
	}

	/** The lobby's message families: lobby events, replies, tournament events and flag events. */
	public ItemSource[] getColumns() {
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
		if (message instanceof LobbyEvent.AccountInformation) {
			LobbyEvent.AccountInformation info = (LobbyEvent.AccountInformation) message;
			context.getLobbyView().getBalancePanel().getPrimaryControl().getModel()
					.setTexts(info.account, info.balance.getText(), "", "");
			return true;
		}
		if (handleListEvent(message)) {
			return true;
		}
		log.debug("Not handled: " + message);
		return false;
	}

	public void onStateChanged(int state) {
		log.debug("Lobby target state " + state);
	}

	public void onAction(PokerAction action, ActionEvent e) {
		if (action instanceof ApplicationExitAction) {
			context.exit();
		}
	}

	/** An option item of the menu: its preference takes the item's value. */
	public void onItem(String preferenceKey, String value, ItemEvent e) {
		UserPreferences.getInstance().setString(preferenceKey, value);
	}

	/** The status bar asks for a fresh balance: the account summary's balance is shown when it comes. */
	public void startRefresh() {
		getStatus().setSelected(false);
		sendRequest(new ServerRequest.GetAccountSummaryRequest());
	}

	/** The status bar's refresh ends; nothing to stop yet. */
	public void stopRefresh() {
	}

	/** The lobby's lists: cash tables and tournaments. */
	public TableController getTables() {
		return tables;
	}

	/** Asks for the lobby information and lists once the lobby window shows; from then on it shows the server's time. */
	public void requestLobbyInfo() {
		lobbyInfo.addObserver(new java.util.Observer() {
			public void update(java.util.Observable o, Object info) {
				context.getLobbyView().updateBalance((TableInfo2) info);
			}
		});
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
			context.setTimeOffset(update.timestamp - System.currentTimeMillis());
			showServerTime();
			lobbyInfo.setValue(update.info);
		} else if (message instanceof ServerReply.LobbyInfoReply) {
			lobbyInfo.setValue(((ServerReply.LobbyInfoReply) message).info);
		} else if (message instanceof AccountSummaryReply) {
			Toolbar status = getStatus();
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
					javax.swing.SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							handleMessage(reply);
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
}
