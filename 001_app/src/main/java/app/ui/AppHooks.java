package app.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Properties;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import ui.NativeMethods;
import ui.PokerClientApp;

/**
 * The client's main controller and its ClientContext: creates and joins the client's parts (splash, preferences,
 * connection, lobby target, login, lobby window) and holds the session's credentials.
 */
public class AppHooks extends ApplicationBase implements ClientContext {
	private static final Log log = LogFactory.getLog(AppHooks.class);

	private SplashWindow splashWindow;
	private Lobby lobby;
	private Component lobbyFrame;
	private String userName;
	private String password;
	private MainTabController mainTabs;
	private TableSubsystem filters;
	private TabVisibilityController tournamentTypes;
	private GameFilter gameFilter = GameFilter.ALL_FILTER;
	private long timeOffset;
	private final StatEntryList ownQuickMatches = new StatEntryList();
	private final StatEntryList quickMatches = new StatEntryList();
	private final ObjectRegistry registry = new ObjectRegistry();

	/** The running application's controller, or null before the start. */
	public static AppHooks getInstance() {
		return PokerClientApp.getInstance() == null ? null : (AppHooks) PokerClientApp.getInstance().getMainController();
	}

	public void start(String[] args) {
		log.info("Client started" + (args.length > 0 ? " for server " + args[0] : ""));
		net.peldebex.res.Handler.register();
		splashWindow = new SplashWindow();
		splashWindow.setLocationRelativeTo(null);
		splashWindow.setVisible(true);
		splashWindow.setStatus("Loading preferences...");
		UserPreferences.getInstance().getActiveProperties();
		String[] played = {"DISABLESOUND", "SOUNDLEVEL", "DISABLEANIMATIONS", "FOURCOLOR", "DISABLETOOLTIPS", "CLIENTMODE"};
		for (int i = 0; i < played.length; i++) {
			Lobby.applyPreference(played[i], UserPreferences.getInstance().getString(played[i]));
		}
		String host = args.length > 0 && args[0] != null ? args[0] : UserPreferences.getInstance().getString("SERVER");
		try {
			splashWindow.setStatus("Connecting to " + host + "...");
			connect(host);
			splashWindow.setStatus("Logging in...");
			if (!logIn()) {
				exit();
				return;
			}
			startUserServices();
			splashWindow.setStatus("Starting the lobby...");
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					showLobby();
					splashWindow.dispose();
				}
			});
		} catch (Exception e) {
			log.error("Start failed", e);
			Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
			showMessage(host + ": " + cause, LobbyMessages.getMessage("AppHooks.failed"), JOptionPane.ERROR_MESSAGE);
			exit();
		}
	}

	/** Connects to the game server of the host and opens the lobby's target there. */
	public void connect(String host) throws Exception {
		Properties settings = ServerConnector.connect(host, BrandingResources.getBrandingVendor());
		TransportRegistry.configure(settings);
		TransportRegistry.getTransport().start();
		lobby = new Lobby(this);
		TransportRegistry.getTransport().process(ServerConnector.getMainHost(), lobby, Lobby.TIMEOUT);
	}

	/** Asks for the login until the server accepts one (true) or the user cancels (false); not on the event thread. */
	public boolean logIn() throws Exception {
		while (true) {
			LoginTask task = new LoginTask(dialogOwner(), null);
			SwingUtilities.invokeAndWait(task);
			if (task.result != 1) {
				return false;
			}
			String refusal = lobby.login(userName, password);
			if (refusal == null) {
				setChanged();
				notifyObservers(new EmptyPlaceholder());
				new Thread(new HandHistoryCleaner(), "HandHistoryCleaner").start();
				return true;
			}
			showMessage(refusal, LobbyMessages.getMessage("LoginDialog.refused"), JOptionPane.WARNING_MESSAGE);
		}
	}

	private void showMessage(final String message, final String title, final int type) {
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					JOptionPane.showMessageDialog(dialogOwner(), message, title, type);
				}
			});
		} catch (Exception e) {
			log.error("Cannot show: " + message, e);
		}
	}

	/** The lobby window once it shows, before that the splash. */
	private Component dialogOwner() {
		return lobbyFrame != null ? lobbyFrame : splashWindow;
	}

	/** Shows the lobby window (in applet mode inside the applet) with its menu and status bar. */
	public void showLobby() {
		LobbyView view = getLobbyView();
		view.setListener(lobby);
		view.initListeners();
		view.addAddAccountControls();
		mainTabs = new MainTabController();
		filters = new TableSubsystem(this);
		tournamentTypes = new TabVisibilityController(this);
		lobby.getTables().showIn(view);
		mainTabs.selectDefaultTab();
		lobby.requestLobbyInfo();
		lobbyFrame = (PokerClientApp.isApplet() ? new AppletFrameFactory() : new FrameFactory()).createFrame();
		if (lobbyFrame instanceof Window) {
			((Window) lobbyFrame).addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					exit();
				}
			});
		}
		((Container) lobbyFrame).validate();
		lobbyFrame.setVisible(true);
	}

	public void exit() {
		if (lobby != null) {
			TransportRegistry.getTransport().reset();
		}
		UserPreferences.getInstance().reset();
		disposeWindows();
		if (!PokerClientApp.isApplet()) {
			System.exit(0);
		}
	}

	public void disposeWindows() {
		if (splashWindow != null) {
			splashWindow.dispose();
		}
		if (lobbyFrame instanceof Window) {
			((Window) lobbyFrame).dispose();
		}
	}

	public SplashWindow getSplashWindow() {
		return splashWindow;
	}

	public Frame getMainFrame() {
		return lobbyFrame == null ? null : JOptionPane.getFrameForComponent(lobbyFrame);
	}

	public Lobby getLobby() {
		return lobby;
	}

	public LobbyView getLobbyView() {
		return LobbyView.getInstance();
	}

	public LobbyView getTabs() {
		return getLobbyView();
	}

	public TabModel getCurrentState() {
		return mainTabs.getTabModel();
	}

	public void addStateListener(ClientMessage listener) {
		getCurrentState().addListener(listener);
	}

	public void setLobbyFilterPanel(LobbyFilterPanel2 panel) {
		addStateListener(panel);
	}

	/** The game-group buttons show on the cash and fun-money tabs. */
	public void registerFilterPanel(final GameTypeFilterPanel panel) {
		addStateListener(new ClientMessage() {
			public void handleEvent(Object state) {
				panel.setVisible(((Pairing) state).getFirst() != GameType2.TWO);
			}
		});
	}

	public TableController getLobbyModel() {
		return lobby.getTables();
	}

	public TableOptions getTableOptions() {
		return filters.getSession();
	}

	public TourneyFilter getTourneyFilter() {
		return filters.getLobby();
	}

	public TournamentTypeModel getTournamentTypes() {
		return tournamentTypes.getButtonState();
	}

	public GameFilter getGameFilter() {
		return gameFilter;
	}

	public void setGameFilter(GameFilter filter) {
		gameFilter = filter;
	}

	public void refreshTables() {
		lobby.getTables().refreshTables();
	}

	public long getServerTime() {
		return System.currentTimeMillis() + timeOffset;
	}

	public void setTimeOffset(long offset) {
		timeOffset = offset;
	}

	/** Opens the table's window off the event thread, or brings the open one to the front (select). */
	public void openTable(NamedValue table, boolean select, Point position) {
		GameFrame frame = getGameFrame(table.getValue());
		if (frame != null) {
			if (select) {
				NativeMethods.bringToFront(frame);
			}
			return;
		}
		TableOpenAction action = new TableOpenAction(this, table, true);
		if (position != null) {
			action.frame.setLocation(position);
			action.placed = true;
		}
		new Thread(action, "Open table " + table.getName()).start();
	}

	public GameFrame getGameFrame(int tableId) {
		return (GameFrame) ComponentRegistry.getComponent(tableId);
	}

	/** Closes the table's target (leaving a seat there) and its window. */
	public void closeTable(int tableId) {
		TableClient client = (TableClient) ItemRegistry.getInstance().remove(tableId);
		Window frame = (Window) ComponentRegistry.remove(tableId);
		if (client != null) {
			client.shutdown();
			client.getStateHandler().close();
		}
		if (frame != null) {
			frame.dispose();
		}
	}

	public ObjectRegistry getRegistry() {
		return registry;
	}

	/** Sits the user down at any free seat of the open table with the buy-in asked as a click on a free seat asks it. */
	public JoinResult tryJoin(String tableName, Amount2 smallBlind, Amount2 bigBlind) {
		for (Iterator it = ItemRegistry.getInstance().copyItems().iterator(); it.hasNext();) {
			TableClient client = (TableClient) it.next();
			if (((NamedValue) client.getConnection()).getName().equals(tableName)) {
				final ClockInfo table = client.getStateHandler();
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						table.sitDown(-1);
					}
				});
				return JoinResult.OK;
			}
		}
		return JoinResult.FAILED;
	}

	public void showError(String tableName, String reason) {
		JOptionPane.showMessageDialog(getMainFrame(), MessageFormat.format(LobbyMessages.getMessage("LobbyView.1"), tableName, reason),
				LobbyMessages.getMessage("LobbyView.20"), JOptionPane.ERROR_MESSAGE);
	}

	public void setCredentials(String login, String password) {
		this.userName = login;
		this.password = password;
	}

	public String getUserName() {
		return userName;
	}

	/** Whether a user has logged in, whose notes and hand history the client keeps. */
	public boolean isBusy() {
		return userName != null;
	}

	/** After the first login: the player notes (reloaded at each later login). */
	private void startUserServices() {
		if (UserNoteManager.enabled) {
			ClientFacade notes = GameFactory.createService();
			notes.setSettings(GameClientFactory.create(notes));
		}
	}

	public WaitingListDialog createWaitingDialog(Frame parent) {
		return new WaitingListDialog(parent);
	}

	/** The quick matches the player is registered for. */
	public StatEntryList getSeatModel() {
		return ownQuickMatches;
	}

	/** The other quick matches. */
	public StatEntryList getTableModel() {
		return quickMatches;
	}

	/** Lists the quick match among the player's own or the others, by its status. */
	public void addSeat(PlayerSeat2 quickMatch) {
		boolean own = quickMatch.getStatus() == RegistrationStatus.REGISTERED;
		(own ? quickMatches : ownQuickMatches).remove(quickMatch);
		(own ? ownQuickMatches : quickMatches).put(quickMatch);
	}

	/** A row of the player's own quick matches: leaves that quick match. */
	public void send(RowItem row) {
		lobby.leaveQuickMatch((PlayerSeat2) row.getItem());
	}

	/** A row of the other quick matches: registers for it with this stake, unless another is entered. */
	public void sendWithAmount(RowItem row, Amount2 stake) {
		lobby.registerQuickMatch((PlayerSeat2) row.getItem(), stake);
	}
	/** The listeners of the tournaments' status (the tournament area's buttons). */
	private final java.util.List tournamentListeners = new java.util.ArrayList();

	/** The tournament whose area shows, -1 before one does. */
	private int shownTournament = -1;

	private TournamentAreaController tournamentArea;

	/** A tournament event, after the lobby's lists took theirs: for the tournament area. */
	public void handleServerMessage(SerializableMessage message) {
		getTournamentArea().dispatchEvent((TournamentEvent) message);
	}

	/** Shows the tournament's area at that page; a tournament it did not show yet it asks the server for. */
	public void showTournamentView(int tournamentId, ResultView view) {
		TournamentInfo tournament = lobby.getTables().getTournament(tournamentId);
		TournamentAreaController area = getTournamentArea();
		if (tournament == null) {
			return;
		}
		if (area.getTableId() != tournamentId) {
			shownTournament = tournamentId;
			area.setTableId(tournamentId);
			area.updateRegistration(tournamentId, tournament.getName(), tournament.getBuyIn());
			sendTournamentEvent(new OpenTournamentEvent(tournamentId));
		}
		area.applyStatus(view, false);
		area.showBalance();
	}

	/** The tournament area, made at its first use. */
	public TournamentAreaController getTournamentArea() {
		if (tournamentArea == null) {
			tournamentArea = new TournamentAreaController(this);
		}
		return tournamentArea;
	}

	/** Where the table's window is, or null. */
	public Point getTableLocation(int tableId) {
		GameFrame frame = getGameFrame(tableId);
		return frame == null ? null : frame.getLocation();
	}

	public boolean isRegistered(int tournamentId) {
		TournamentInfo tournament = lobby.getTables().getTournament(tournamentId);
		return tournament != null && tournament.isRegistered();
	}

	/** A tournament that is over (finished, cancelled, aborted, archived ...) has no tables to open. */
	public boolean isClosed(int tournamentId) {
		TournamentInfo tournament = lobby.getTables().getTournament(tournamentId);
		if (tournament == null) {
			return true;
		}
		int status = tournament.getStatus2();
		return status == 1 || status == 2 || status == 6 || status == 7 || status >= 10;
	}

	/** Whether the lobby's target is open and available. */
	public boolean isConnected() {
		return lobby != null && lobby.isAvailable();
	}

	/** True when connected, else shows the message. */
	public boolean checkConnected(String message) {
		if (isConnected()) {
			return true;
		}
		JOptionPane.showMessageDialog(getMainFrame(), message, LobbyMessages.getMessage("AppHooks.failed"), JOptionPane.WARNING_MESSAGE);
		return false;
	}

	/** Asks the server for the tournament's view again, after the player's registration changed. */
	public void refreshTournament(int tournamentId) {
		sendTournamentEvent(new OpenTournamentEvent(tournamentId));
	}

	/** Asks the server to open that table of the shown tournament for watching. */
	public void startTransfer(int tableNumber, String name) {
		if (tableNumber >= 0 && shownTournament >= 0) {
			log.info("Watch " + name);
			sendTournamentEvent(new ClientOpenTableMessage(shownTournament, tableNumber));
		}
	}

	public void addStatusListener(ClientEvent<TableStatusEvent> listener) {
		tournamentListeners.add(listener);
	}

	/** The player registered for the tournament. */
	public void addTable(int tournamentId) {
		fireStatus(tournamentId, 1);
	}

	/** The player unregistered from the tournament. */
	public void removeTable(int tournamentId) {
		fireStatus(tournamentId, 2);
	}

	/** The tournament changed: it may have closed. */
	public void updateTable(int tournamentId) {
		fireStatus(tournamentId, isClosed(tournamentId) ? 3 : 4);
	}

	private void fireStatus(int tournamentId, int status) {
		for (int i = 0; i < tournamentListeners.size(); i++) {
			((ClientEvent<TableStatusEvent>) tournamentListeners.get(i)).handle(new TableStatusEvent(tournamentId, status));
		}
	}

	private void sendTournamentEvent(TournamentEvent event) {
		try {
			lobby.getCache().sendMessage(event);
		} catch (ProtocolException e) {
			log.warn(event + " not sent: " + e);
		}
	}
}
