package app.ui;

import java.text.MessageFormat;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.JPanel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The lobby's lists: keeps the server's cash tables and tournaments in their table models, shows them in the
 * lobby window (the list panel and its buttons, the game-group buttons, the tournament info box) and takes the
 * list's commands.
 */
public class TableController implements ClientMessage {
	public static final Log log = LogFactory.getLog(TableController.class);

	private final ClientContext context;
	private final SortableTableModel tables = new SortableTableModel(new CardTableRow());
	private final SeatTableModel2 tournaments = new SeatTableModel2(new TournamentTableModel2());
	/**
	 * All tournaments by id, whether or not the filter lists them, so refreshTables can list them
	 * again in ascending id order.
	 */
	private final Map allTournaments = new TreeMap();
	/**
	 * The game kinds of the tables put so far; the game-group buttons follow them at showIn and at
	 * endUpdate.
	 */
	private final IndexSet games = new IndexSet();
	/**
	 * Ids of the tables whose waiting list the player is on, kept as Integer.
	 */
	private final Set waiting = new HashSet();
	private GameListPanel listPanel;
	private ActionMenuListener groups;
	private TournamentInfoPanel2 infoPanel;

	public TableController(ClientContext context) {
		this.context = context;
	}

	/** Many rows change: the lists are neither sorted nor shown again until endUpdate. */
	public void beginUpdate() {
		// Both models are held until endUpdate, so the added and changed rows are neither sorted
		// nor reported until then.
		tables.rowList();
		tournaments.rowList();
	}

	public void endUpdate() {
		tables.resumeSort();
		tournaments.resumeSort();
		// The game-group buttons exist only once showIn has run.
		if (groups != null) {
			groups.updateButtons(games);
		}
	}

	/** Lists the table, or shows its new state. */
	public void putTable(TableInfo table) {
		// Tables are found by their id as the key, with a null value.
		RowItem row = tables.findRow(new Integer(table.getTableId()), null);
		if (row == null) {
			tables.addRow(new CardTableRow(table));
		} else {
			tables.updateRow(row, table);
		}
		games.add(table.getSlot().getKind());
	}

	public void removeTable(int tableId) {
		RowItem row = tables.findRow(new Integer(tableId), null);
		if (row != null) {
			tables.removeRow(row);
		}
	}

	/** Keeps the tournament; it is listed when it is of the chosen tournament type. */
	public void putTournament(TournamentInfo tournament) {
		allTournaments.put(new Integer(tournament.getTournamentId()), tournament);
		show(tournament);
	}

	/** Lists again the tournaments of the chosen tournament type. */
	public void refreshTables() {
		// Clearing through rowList holds the sorting, so the refill is sorted and reported once,
		// at resumeSort.
		tournaments.rowList().clear();
		for (Iterator it = allTournaments.values().iterator(); it.hasNext();) {
			show((TournamentInfo) it.next());
		}
		tournaments.resumeSort();
	}

	private void show(TournamentInfo tournament) {
		TournamentTableModel2 row = tournaments.findRowById(tournament.getTournamentId());
		// A tournament the filter rejects is taken off the list but stays in allTournaments.
		if (!context.getGameFilter().matches(tournament)) {
			if (row != null) {
				tournaments.removeRow(row);
			}
		} else if (row == null) {
			tournaments.addRow(new TournamentTableModel2(tournament));
		} else {
			tournaments.updateRow(row, tournament);
		}
	}

	/** Puts the lists into the lobby window, filtered by the lobby's filters; on the event thread. */
	public void showIn(LobbyView view) {
		listPanel = new GameListPanel(this);
		CardTable table = listPanel.getDetailView().getTable();
		table.setModel(new FilteredTableModel(tables, context.getTableOptions()));
		table.sortBy(UserPreferences.getInstance().getString("LOBBY_SORT_COLUMN"));
		listPanel.getListView().getTable().setModel(new FilteredTableModel(tournaments, context.getTourneyFilter()));
		view.add(listPanel);
		infoPanel = new TournamentInfoPanel2(context);
		view.add(infoPanel.getPanel());
		groups = new ActionMenuListener(context);
		groups.updateButtons(games);
		context.addStateListener(this);
	}

	/** A main tab was chosen: cash and fun money show the tables of that money, tournaments their list. */
	public void handleEvent(Object state) {
		GameType2 tab = ((Pairing) state).getFirst();
		if (tab == GameType2.TWO) {
			listPanel.showList();
		} else {
			// Every tab but TWO shows the table list: THREE switches the table options to fun
			// money, any other tab back to real money.
			context.getTableOptions().setFunMoney(tab == GameType2.THREE);
			listPanel.showDetail();
		}
		// The tournament info box shows only on the tournament tab.
		infoPanel.getPanel().setVisible(tab == GameType2.TWO);
	}

	/** The panel the table list's buttons go to: the lobby window, where their branding places them. */
	public JPanel getButtonPanel() {
		return LobbyView.getInstance();
	}

	/** The table list, whose columns the game groups show or hide. */
	public CardTable getGroupFilter() {
		return listPanel.getDetailView().getTable();
	}

	public TableInfo getSelectedTable() {
		return (TableInfo) getGroupFilter().getSelectedItem();
	}

	public TournamentInfo getSelectedTournament() {
		return (TournamentInfo) listPanel.getListView().getTable().getSelectedItem();
	}

	/** The tournament of that id as the lobby lists it, or null. */
	public TournamentInfo getTournament(int tournamentId) {
		return (TournamentInfo) allTournaments.get(new Integer(tournamentId));
	}

	/** Opens the selected tournament's area at its description. */
	public void openTournament() {
		TournamentInfo tournament = getSelectedTournament();
		if (tournament != null) {
			context.showTournamentView(tournament.getTournamentId(), ResultView.DESCRIPTION);
		}
	}

	/** A list's selection changed (or was lost as the list changed): the buttons and the info box follow it. */
	public void onSelectionChanged() {
		// Restores the selections first, because a change to the lists can drop them before they
		// are read below.
		getGroupFilter().getTracker().restoreSelection();
		listPanel.getListView().getTable().getTracker().restoreSelection();
		TableInfo table = getSelectedTable();
		listPanel.getDetailView().setGotoTableVisible(table != null);
		// Join shows only for a full table, when getSeatCount has reached the slot's weight (e.g.
		// 9 of 9), and only if the player is not already waiting.
		listPanel.getDetailView().setJoinWaitingListVisible(table != null
				&& table.getSeatCount() >= table.getSlot().getWeight() && !isWaiting(table.getTableId()));
		listPanel.getDetailView().setLeaveWaitingListVisible(table != null && isWaiting(table.getTableId()));
		infoPanel.setTournament(getSelectedTournament());
	}

	/** Opens the selected table's window (or brings it to the front). */
	public void gotoTable() {
		log.info("Go to table " + selected());
		TableInfo table = getSelectedTable();
		if (table != null) {
			context.openTable(new NamedValue(table.getTableId(), table.getTableName(), table.getSlot()), true, null);
		}
	}

	/** Why a table's window could not open: the table is full. */
	public static String errorFull() {
		return LobbyMessages.getMessage("TableController.full");
	}

	/** Why a table's window could not open: any other failure. */
	public static String errorGeneric() {
		return LobbyMessages.getMessage("TableController.failed");
	}

	/** Puts the player on the selected table's waiting list. */
	public void joinWaitingList() {
		log.info("Join the waiting list of " + selected());
		context.getLobby().sendWaitingList(getSelectedTable(), true);
	}

	public void leaveWaitingList() {
		log.info("Leave the waiting list of " + selected());
		context.getLobby().sendWaitingList(getSelectedTable(), false);
	}

	private boolean isWaiting(int tableId) {
		return waiting.contains(new Integer(tableId));
	}

	/** The server's answer for the table's waiting list: the player's place on it, shown in the waiting-list dialog. */
	public void showWaitingList(TableInfo table, ServerReply.WaitingListReply reply) {
		// A position above 0 means the player is on the list; 0 or less means off it.
		if (reply.position > 0) {
			waiting.add(new Integer(table.getTableId()));
			WaitingListDialog dialog = context.createWaitingDialog(context.getMainFrame());
			dialog.setWaitingInfo(MessageFormat.format(Messages.getMessage("WaitingListDialog.joined"),
					new Object[] { table.getTableName() }), String.valueOf(reply.position), table.getTableName(),
					MessageFormat.format(Messages.getMessage("WaitingListDialog.minutes"),
							new Object[] { new Integer(reply.low), new Integer(reply.high) }), null, null);
			dialog.setVisible(true);
		} else {
			waiting.remove(new Integer(table.getTableId()));
		}
		// The waiting-list buttons follow the change to the waiting set.
		onSelectionChanged();
	}

	/** A seat came free at a table whose waiting list the player was on: the waiting-list dialog offers it. */
	public void offerSeat(final LobbyEvent.SeatAvailable offer) {
		// The seat's value is the table id; an offer ends the player's wait at that table.
		waiting.remove(new Integer(offer.seat.getValue()));
		onSelectionChanged();
		WaitingListDialog dialog = context.createWaitingDialog(context.getMainFrame());
		dialog.setWaitingInfo(MessageFormat.format(Messages.getMessage("WaitingListDialog.offer"),
				new Object[] { offer.seat.getName() }), "", offer.seat.getName(), "", new Runnable() {
			public void run() {
				takeSeat(offer.seat, offer.seatNumber);
			}
		}, new Runnable() {
			public void run() {
				log.info("Seat " + offer.seatNumber + " at " + offer.seat.getName() + " declined");
			}
		});
		dialog.setVisible(true);
	}

	/** Takes the seat offered at the table: its window opens (or comes to the front) and joins the table. */
	public void takeSeat(NamedValue table, int seatNumber) {
		log.info("Take seat " + seatNumber + " at " + table.getName());
		Amount2 bigBlind = table.getDetails().getPrimaryAmount();
		// With no window yet, the join is registered so the new window joins the table; an open
		// window tries to join at once. The big blind is used for both amounts.
		if (context.getGameFrame(table.getValue()) == null) {
			context.getRegistry().register(new RegisteredObject(table.getValue(), bigBlind, bigBlind));
		} else {
			context.tryJoin(table.getName(), bigBlind, bigBlind);
		}
		context.openTable(table, true, null);
	}

	private String selected() {
		TableInfo table = getSelectedTable();
		return table == null ? "no table" : table.getTableId() + " " + table.getTableName();
	}
}
