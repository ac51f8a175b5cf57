package app.ui;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

/**
 * A list table of the lobby (cash tables, tournaments): its columns come from a prototype row, a click on a
 * sortable column's header sorts by it (again: the other way), and its model is a RowTableModel.
 */
public class CardTable extends JTable {
	private final RowItem columns;
	private final ToggleCellRenderer sorter = new ToggleCellRenderer(true);
	private final SortHeaderListener sortListener;
	private final RowSelectionTracker tracker = new RowSelectionTracker(this);

	public CardTable(RowItem columns) {
		this.columns = columns;
		setAutoCreateColumnsFromModel(false);
		for (int i = 0; i < columns.getColumnCount(); i++) {
			TableColumn column = new ConfiguredTableColumn(columns, i);
			column.setHeaderValue(columns.getColumnName(i));
			column.setHeaderRenderer(sorter);
			addColumn(column);
		}
		sortListener = new SortHeaderListener(getTableHeader(), sorter);
		getTableHeader().addMouseListener(sortListener);
	}

	public RowTableModel getRowModel() {
		return (RowTableModel) getModel();
	}

	/** The object of the selected row (a TableInfo, a TournamentInfo), or null. */
	public Object getSelectedItem() {
		int row = getSelectedRow();
		return row < 0 ? null : getRowModel().getRow(row).getItem();
	}

	/** Remembers the selected row's object, or selects it again after the list changed. */
	public RowSelectionTracker getTracker() {
		return tracker;
	}

	public int getSortColumn() {
		return sortListener.getSortColumn();
	}

	/** 1 when sorted ascending, 2 descending. */
	public int getSortDirection() {
		return sorter.getState(convertColumnIndexToView(getSortColumn()));
	}

	/** Sorts as the preference LOBBY_SORT_COLUMN keeps it: "+" (ascending) or "-" and the column. */
	public void sortBy(String sortColumn) {
		int column = Integer.parseInt(sortColumn.substring(1));
		sorter.setDefaultState(convertColumnIndexToView(column), sortColumn.startsWith("+") ? 1 : 2);
		sortListener.sortByColumn(column);
	}

	/** Shows the columns whose mask entry is true and hides the others; null shows all. */
	public void setMask(boolean[] mask) {
		for (int i = 0; i < columns.getColumnCount(); i++) {
			TableColumn column = getColumnModel().getColumn(convertColumnIndexToView(i));
			boolean shown = mask == null || i >= mask.length || mask[i];
			column.setMaxWidth(shown ? Integer.MAX_VALUE : 0);
			column.setPreferredWidth(shown ? columns.getPreferredWidth(i) : 0);
		}
	}
}
