package app.ui;

/**
 * A tournament's new status for its area's buttons: 1 registered, 2 unregistered, 3 closed, 4 open.
 */
public class TableStatusEvent {
	private final int tableId;
	private final int status;

	public TableStatusEvent(int tableId, int status) {
		this.tableId = tableId;
		this.status = status;
	}

	public int getTableId() {
		return tableId;
	}

	public int getStatus() {
		return status;
	}
}
