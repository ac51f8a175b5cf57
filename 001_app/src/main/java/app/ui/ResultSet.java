package app.ui;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The data of the tournament shown in the tournament area: the tournament the area was opened for (its id, name
 * and entry fee), what the server's ViewTournamentEvents tell of it (players, prizes, blind schedule, purchases)
 * and the player's registration; it fills the area's lists (ContentPane) from them.
 */
public class ResultSet {
	private final TournamentAreaController area;
	private ContentPane pane;
	private int tournamentId = -1;
	private String name = "";
	private EntryFee entryFee = new EntryFee();
	private long clock;
	private String title = "";
	private Date startDate;
	private String note;
	private boolean passwordProtected;
	private boolean registered;
	private List players = new ArrayList();
	private List prizes = new ArrayList();
	private List purchases = new ArrayList();
	private Timeline schedule = new Timeline();
	private final Map entries = new HashMap();
	private DecimalDisplayMode rules = DecimalDisplayMode.TRUNCATE_EVEN;

	public ResultSet(TournamentAreaController area) {
		this.area = area;
	}

	public void setPane(ContentPane pane) {
		this.pane = pane;
	}

	/** The tournament the area shows from now on; its former data is dropped. */
	public void selectSeat(int tournamentId) {
		if (tournamentId != this.tournamentId) {
			this.tournamentId = tournamentId;
			resetStatus();
		}
	}

	public int getTournamentId() {
		return tournamentId;
	}

	public void setPlayerName(String name) {
		this.name = name;
		showHeader();
	}

	public String getName() {
		return name;
	}

	public void setEntryFee(EntryFee entryFee) {
		this.entryFee = entryFee;
		showHeader();
	}

	public EntryFee getEntryFee() {
		return entryFee;
	}

	/** The server's time, shown in the header until the tournament starts. */
	public void setClock(long time) {
		clock = time;
		showHeader();
	}

	/** The tournament's view from the server: the first one (kind 0) holds all lists, later ones the changed ones. */
	public void handleViewEvent(ViewTournamentEvent event) {
		if (event.getId() != tournamentId) {
			return;
		}
		boolean all = event.getKind() == 0;
		title = event.getTitle() == null ? name : event.getTitle();
		startDate = event.getStartDate();
		note = event.getNote();
		if (event.getFee() != null) {
			entryFee = event.getFee();
		}
		passwordProtected = event.isExtra();
		rules = event.getRules();
		if (all || event.hasPlayers()) {
			players = new ArrayList(event.getPlayers());
		}
		if (all || event.hasPrizes()) {
			prizes = new ArrayList(event.getPrizes());
		}
		if (all || event.hasPurchases()) {
			purchases = new ArrayList(event.getPurchases());
		}
		if (all || event.hasSchedules()) {
			schedule = new Timeline();
			schedule.setStartTime(startDate == null ? GameStatus.FAR_FUTURE_DATE.getTime() : startDate.getTime());
			for (Iterator it = event.getSchedules().iterator(); it.hasNext();) {
				schedule.add((ScheduleRecord) it.next());
			}
		}
		if (all || event.hasEntries()) {
			entries.clear();
			for (Iterator it = event.iterator(); it.hasNext();) {
				TournamentEntry entry = (TournamentEntry) it.next();
				entries.put(new Integer(entry.getEntryId()), entry);
			}
		}
		fill();
		area.refreshButtons();
	}

	/** The tournament's row in the lobby's list, or null. */
	private TournamentInfo getInfo() {
		AppHooks app = AppHooks.getInstance();
		return app == null || app.getLobby() == null ? null : app.getLobby().getTables().getTournament(tournamentId);
	}

	/** Players may register (or unregister) while the tournament is open and has not started. */
	public boolean isRegistrationOpen() {
		TournamentInfo info = getInfo();
		return info != null && info.isOpen() && info.getStatus2() == 0;
	}

	/** Not 0 while the server blocks registering for the tournament. */
	public int getBlockStatus() {
		TournamentInfo info = getInfo();
		return info == null ? 0 : info.getStatus();
	}

	public boolean isPasswordProtected() {
		return passwordProtected;
	}

	/** The player's registration as the area last asked or the server told it. */
	public void setRegistered(boolean registered) {
		this.registered = registered;
	}

	/** The server tells that the player's registration changed. */
	public void setActive(boolean registered) {
		this.registered = registered;
		area.refreshButtons();
	}

	/** Drops what the server told of the former tournament; the registration is the lobby's for this one. */
	public void resetStatus() {
		TournamentInfo info = getInfo();
		registered = info != null && info.isRegistered();
		players = new ArrayList();
		prizes = new ArrayList();
		purchases = new ArrayList();
		schedule = new Timeline();
		entries.clear();
		title = "";
		note = null;
		startDate = null;
		passwordProtected = false;
		fill();
	}

	/** Fills the description page from what is known of the tournament, before it shows. */
	public void prepareDescription() {
		if (pane == null) {
			return;
		}
		List rows = new ArrayList();
		addInfo(rows, "ResultSet.0", title.length() == 0 ? name : title);
		addInfo(rows, "ResultSet.1", startDate == null || startDate.equals(GameStatus.FAR_FUTURE_DATE)
				? Messages6.getMessage("ResultSet.7") : DateFormats.formatFullDateTime(startDate));
		addInfo(rows, "ResultSet.2", entryFee.describe(PurchaseSide.CLIENT, true));
		addInfo(rows, "ResultSet.3", String.valueOf(players.size()));
		addInfo(rows, "ResultSet.4", registered ? Messages6.getMessage("ResultSet.8") : Messages6.getMessage("ResultSet.9"));
		if (passwordProtected) {
			addInfo(rows, "ResultSet.5", Messages6.getMessage("ResultSet.8"));
		}
		if (note != null) {
			addInfo(rows, "ResultSet.6", note);
		}
		pane.fill(pane.getDescription(), rows);
	}

	private void addInfo(List rows, String key, String value) {
		rows.add(new InfoTableModel(new InfoRowData(tournamentId, rows.size(), Messages6.getMessage(key), value)));
	}

	/** The player's own table, else the table chosen in the table list, as the table to open; null if none. */
	public CodeName getCodeName() {
		TournamentPlayer own = findPlayer(ui.PokerClientApp.getUserName());
		if (own != null && own.getTableNumber() >= 0) {
			return new CodeName(own.getTableNumber());
		}
		int table = pane == null ? -1 : pane.getSelectedTable();
		return table < 0 ? null : new CodeName(table);
	}

	/** The table of the player chosen in the player list (else the own one) to watch; id -1 if none. */
	public HlReportImpl getTransferInfo() {
		TournamentPlayer player = pane == null ? null : pane.getSelectedPlayer();
		if (player == null) {
			player = findPlayer(ui.PokerClientApp.getUserName());
		}
		if (player == null || player.getTableNumber() < 0) {
			return new HlReportImpl(-1, "");
		}
		return new HlReportImpl(player.getTableNumber(), name + " " + (player.getTableNumber() + 1));
	}

	private TournamentPlayer findPlayer(String playerName) {
		for (Iterator it = players.iterator(); it.hasNext();) {
			TournamentPlayer player = (TournamentPlayer) it.next();
			if (player.getName().equals(playerName)) {
				return player;
			}
		}
		return null;
	}

	/** The area's lists from the data: players, tables (their chips), results (the prizes and who won them), blinds, purchases. */
	private void fill() {
		if (pane == null) {
			return;
		}
		List rows = new ArrayList();
		Map tables = new TreeMap();
		for (Iterator it = players.iterator(); it.hasNext();) {
			TournamentPlayer player = (TournamentPlayer) it.next();
			rows.add(new PlayerTableModel(player));
			if (player.getTableNumber() >= 0) {
				Integer number = new Integer(player.getTableNumber());
				if (!tables.containsKey(number)) {
					tables.put(number, new TournamentTableModel(new TournamentRoundStats(player.getTableNumber())));
				}
				((TournamentTableModel) tables.get(number)).addResult(player.getChips(), player.getName());
			}
		}
		pane.fill(pane.getPlayers(), rows);
		for (Iterator it = tables.values().iterator(); it.hasNext();) {
			((TournamentTableModel) it.next()).refresh();
		}
		pane.fill(pane.getTables(), new ArrayList(tables.values()));
		rows = new ArrayList();
		for (int i = 0; i < prizes.size(); i++) {
			PendingActions prize = (PendingActions) prizes.get(i);
			prize.resolveEntries(entries);
			TournamentPlayer winner = findRank(i);
			rows.add(new ResultTableModel(new ResultRow(i, winner == null ? "" : winner.getName(),
					winner == null ? "" : winner.getLocation(), prize)));
		}
		pane.fill(pane.getResults(), rows);
		rows = new ArrayList();
		for (int i = 0; i < schedule.size(); i++) {
			rows.add(new InfoTableModel(new InfoRowData(tournamentId, i, schedule.getDetail(i) + "  "
					+ schedule.getTimeLabel(i), schedule.getName(i))));
		}
		pane.fill(pane.getBlinds(), rows);
		rows = new ArrayList();
		for (Iterator it = purchases.iterator(); it.hasNext();) {
			rows.add(new PurchaseTableModel(new MainItem((GameSettings) it.next(), rules)));
		}
		pane.fill(pane.getPurchases(), rows);
		prepareDescription();
		showHeader();
	}

	/** The player whose place (rank) is this one, once the player is out or the tournament is over; else null. */
	private TournamentPlayer findRank(int place) {
		TournamentInfo info = getInfo();
		if (info == null || info.getStatus2() == 0) {
			return null;
		}
		for (Iterator it = players.iterator(); it.hasNext();) {
			TournamentPlayer player = (TournamentPlayer) it.next();
			if (player.getSortIndex() == place && player.getTableNumber() < 0) {
				return player;
			}
		}
		return null;
	}

	private void showHeader() {
		if (pane == null) {
			return;
		}
		String text = title.length() == 0 ? name : title;
		if (startDate != null && !startDate.equals(GameStatus.FAR_FUTURE_DATE) && clock != 0 && clock < startDate.getTime()) {
			text += "  " + Messages6.getMessage("ResultSet.10") + " "
					+ HandText.formatDuration((int) ((startDate.getTime() - clock) / 1000), false);
		}
		pane.setHeader(text);
	}
}
