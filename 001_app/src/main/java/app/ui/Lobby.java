package app.ui;

import java.awt.event.ActionEvent;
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

	public Lobby(ClientContext context) {
		super(TARGET);
		this.context = context;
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

	/** The status bar asks for a fresh balance; no request serves it yet. */
	public void startRefresh() {
	}

	/** The status bar's refresh ends; nothing to stop yet. */
	public void stopRefresh() {
	}
}
