package app.ui;

public class RowSelectionTracker {

	private final CardTable table;
	private RowItem selectedSeat;

	public RowSelectionTracker(CardTable table) {
		this.table = table;
		selectedSeat = null;
	}

	/**
	 * Remembers the selected item, or reselects it when the selection was lost.
	 * 
	 * @return true if the selection was lost and the remembered item was looked up again
	 */
	public boolean restoreSelection() {
		// A negative row means nothing is selected in the table.
		int selectedRow = table.getSelectedRow();
		if (selectedRow < 0) {
			if (selectedSeat != null) {
				selectedRow = findSelectedRow();
				// An item no longer in the model is forgotten, so later calls return false.
				if (selectedRow < 0 || selectedRow >= table.getRowCount()) {
					selectedSeat = null;
				} else {
					table.setRowSelectionInterval(selectedRow, selectedRow);
				}
				return true;
			} else {
				return false;
			}
		} else {
			// While a row is selected, it is stored and false is returned.
			boolean result = false;
			selectedSeat = table.getRowModel().getRow(selectedRow);
			return result;
		}
	}

	private int findSelectedRow() {
		if (selectedSeat != null) return table.getRowModel().indexOf(selectedSeat.getItem(), null);
		return -1;
	}

	public RowItem getSelectedSeat() {
		return selectedSeat;

	}
}
