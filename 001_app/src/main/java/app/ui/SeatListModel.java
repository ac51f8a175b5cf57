package app.ui;

/**
 * The table model for the seat list of a table.
 */
public class SeatListModel extends SortableTableModel {

	/**
	 * 创建一个新的 <code>SeatListModel</code> 实例。
	 * 
	 * @param playersList
	 */
	public SeatListModel(RowItem playersList) {
		super(playersList);
	}

	/**
	 * 增加一个玩家
	 * 
	 * @param aPlayer
	 *            a player
	 */
	@Override
	public void addRow(RowItem aPlayer) {
		// Rows already present, as judged by contains, are ignored.
		if (!rows.contains(aPlayer)) {
			appendRow(aPlayer);
		}
	}

	/**
	 * 加入一个新玩家
	 * 
	 * @param p
	 */
	@Override
	public void appendRow(RowItem p) {
		rows.add(p);
		if (!isSuspended()) {
			sortRows();
			fireTableDataChanged();
		}
	}

	/**
	 * 加入一个新的玩家数组
	 * 
	 * @param players
	 */
	@Override
	public synchronized void appendRows(RowItem[] players) {
		int n = players.length;

		// An empty array returns before rowList and resumeSort are called.
		if (n == 0) {
			return;
		}

		rowList();

		for (int i = 0; i < n; i++) {
			addRow(players[i]);
		}

		resumeSort();
	}
}
