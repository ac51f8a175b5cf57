/*
 * Builds the tournament page from a header label, six tabs and four command buttons, with each tab
 * showing an AreaList model through a CardTable in a scroll pane. Outside code fills the lists
 * through the getters and fill, and reads choices back with getSelectedTable and
 * getSelectedPlayer. Button clicks go to the TableEventHandler2 given to setController. The
 * buttons start disabled until the setXEnabled methods turn them on. A one-second Swing timer asks
 * the area controller to update its clock while the page is showing, and selecting the first tab
 * asks the ResultSet to prepare the description.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;

/**
 * The tournament area's page: a header with the tournament, tabs with its description, players, tables, results
 * (the prizes), blind schedule and purchases, and the buttons Register, Unregister, Open table and Watch table,
 * whose clicks go to the area's TableEventHandler2.
 */
public class ContentPane extends JPanel {
	/**
	 * Each button uses its string as both its name and its action command, so a click's event
	 * carries it to the controller.
	 */
	public static final String JOIN = "join";
	public static final String LEAVE = "leave";
	public static final String OPEN = "open";
	public static final String VIEW = "view";

	private final JLabel header = new JLabel(" ");
	private final JTabbedPane tabs = new JTabbedPane();
	private final AreaList description = new AreaList(new InfoTableModel());
	private final AreaList players = new AreaList(new PlayerTableModel());
	private final AreaList tables = new AreaList(new TournamentTableModel());
	private final AreaList results = new AreaList(new ResultTableModel());
	private final AreaList blinds = new AreaList(new InfoTableModel());
	private final AreaList purchases = new AreaList(new PurchaseTableModel());
	/**
	 * Only these two tables are kept as fields, because the selection getters read from them.
	 */
	private final CardTable playerTable = new CardTable(new PlayerTableModel());
	private final CardTable tableTable = new CardTable(new TournamentTableModel());
	private final JButton joinButton = button(JOIN, "ContentPane.6");
	private final JButton leaveButton = button(LEAVE, "ContentPane.7");
	private final JButton openButton = button(OPEN, "ContentPane.8");
	private final JButton viewButton = button(VIEW, "ContentPane.9");
	/**
	 * Collaborators are set after construction and may be null until then; every listener that
	 * uses them checks for null first.
	 */
	private TournamentAreaController area;
	private ResultSet table;
	private TableEventHandler2 controller;

	public ContentPane() {
		super(new BorderLayout());
		setName("TournamentArea");
		header.setName("TournamentArea.header");
		header.setBorder(javax.swing.BorderFactory.createEmptyBorder(4, 6, 4, 6));
		add(header, BorderLayout.NORTH);
		// The order of addTab calls fixes the tab indexes used elsewhere: 0 is the description and
		// 3 is the results.
		addTab("ContentPane.0", new CardTable(new InfoTableModel()), description);
		addTab("ContentPane.1", playerTable, players);
		addTab("ContentPane.2", tableTable, tables);
		final CardTable resultTable = new CardTable(new ResultTableModel());
		addTab("ContentPane.3", resultTable, results);
		// On every mouse move, shows a hand cursor over a cell that TableCellPredicate accepts and
		// the default cursor elsewhere.
		resultTable.addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseMoved(MouseEvent e) {
				resultTable.setCursor(Cursor.getPredefinedCursor(new TableCellPredicate(ContentPane.this).accepts(resultTable,
						e.getPoint()) ? Cursor.HAND_CURSOR : Cursor.DEFAULT_CURSOR));
			}
		});
		addTab("ContentPane.4", new CardTable(new InfoTableModel()), blinds);
		addTab("ContentPane.5", new CardTable(new PurchaseTableModel()), purchases);
		add(tabs, BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(joinButton);
		buttons.add(leaveButton);
		buttons.add(openButton);
		buttons.add(viewButton);
		add(buttons, BorderLayout.SOUTH);
		tabs.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(javax.swing.event.ChangeEvent e) {
				// Prepares the description each time tab 0 is selected, but only once a ResultSet
				// has been set.
				if (tabs.getSelectedIndex() == 0 && table != null) {
					table.prepareDescription();
				}
			}
		});
		// Fires every 1000 ms on the Swing event thread, and skips the update while no area is set
		// or the page is not showing.
		new javax.swing.Timer(1000, new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (area != null && isShowing()) {
					area.updateClock(area.getServerTime());
				}
			}
		}).start();
	}

	private void addTab(String title, CardTable table, AreaList list) {
		// The given AreaList becomes the table's model, and the title key also becomes the table's
		// name.
		table.setModel(list);
		table.setName(title);
		table.setShowGrid(false);
		table.setRowHeight(16);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		JScrollPane pane = new JScrollPane(table);
		pane.getViewport().setBackground(Color.white);
		tabs.addTab(Messages6.getMessage(title), pane);
	}

	private JButton button(String command, String text) {
		JButton button = new JButton(Messages6.getMessage(text));
		button.setName(command);
		button.setActionCommand(command);
		// Starts disabled; only setJoinEnabled, setLeaveEnabled, setOpenEnabled or setViewEnabled
		// turn it on.
		button.setEnabled(false);
		button.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				// A click is dropped while no controller is set.
				if (controller != null) {
					controller.actionPerformed(e);
				}
			}
		});
		return button;
	}

	public void setArea(TournamentAreaController area) {
		this.area = area;
	}

	public void setTable(ResultSet table) {
		this.table = table;
	}

	public void setController(TableEventHandler2 controller) {
		this.controller = controller;
	}

	public void setJoinEnabled(boolean enabled) {
		joinButton.setEnabled(enabled);
	}

	public void setLeaveEnabled(boolean enabled) {
		leaveButton.setEnabled(enabled);
	}

	public void setOpenEnabled(boolean enabled) {
		openButton.setEnabled(enabled);
	}

	public void setViewEnabled(boolean enabled) {
		viewButton.setEnabled(enabled);
	}

	/** Shows the description or the results page. */
	public void setView(ResultView view) {
		// Any other view leaves the selected tab unchanged.
		if (view == ResultView.DESCRIPTION) {
			tabs.setSelectedIndex(0);
		} else if (view == ResultView.RESULTS) {
			tabs.setSelectedIndex(3);
		}
	}

	public void setHeader(String text) {
		header.setText(text);
	}

	/** Replaces the list's rows. */
	public void fill(SortableTableModel list, List rows) {
		// Empties and refills the model's own row list in place, then calls resumeSort once all
		// the new rows are in.
		list.rowList().clear();
		list.rowList().addAll(rows);
		list.resumeSort();
	}

	public SortableTableModel getDescription() {
		return description;
	}

	public SortableTableModel getPlayers() {
		return players;
	}

	public SortableTableModel getTables() {
		return tables;
	}

	public SortableTableModel getResults() {
		return results;
	}

	public SortableTableModel getBlinds() {
		return blinds;
	}

	public SortableTableModel getPurchases() {
		return purchases;
	}

	/** The number of the table chosen in the table list, or -1. */
	public int getSelectedTable() {
		Object stats = tableTable.getSelectedItem();
		// The selected row is cast to TournamentRoundStats and its index is returned. With no
		// selection the result is -1.
		return stats == null ? -1 : ((TournamentRoundStats) stats).index;
	}

	/** The player chosen in the player list, or null. */
	public TournamentPlayer getSelectedPlayer() {
		// Returns null when no row is selected; a selected row that is not a TournamentPlayer
		// makes the cast fail.
		return (TournamentPlayer) playerTable.getSelectedItem();
	}

	/** An area list: its rows' texts (getIcon) in the cells, sorted by their values. */
	private static class AreaList extends SortableTableModel implements RowTableModel {
		AreaList(RowItem prototype) {
			super(prototype);
		}

		public Object getValueAt(int row, int column) {
			// Each row is cast to SortableTableModel2, and the cell for a column is that row's
			// getIcon(column).
			return ((SortableTableModel2) getRow(row)).getIcon(column);
		}

		public int indexOf(Object key, Object value) {
			// Gives the position of the row findRow matches for this key and value, or -1 from
			// List.indexOf when that row is not in rows.
			return rows.indexOf(findRow(key, value));
		}
	}
}
