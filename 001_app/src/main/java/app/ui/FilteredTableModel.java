/*
 * Presents only those rows of a sortable source model whose cell items satisfy a condition check,
 * keeping a list of matching source row indices. Source change events and filter change events
 * both rebuild that list, then the model fires events translated into its own row positions. Reads
 * such as getValueAt map a visible row to its source row through that list, and the list itself
 * serves as the lock for rebuilds and lookups.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A table model arranged to include only rows that meet a set of conditions.
 */
public class FilteredTableModel extends AbstractTableModel implements TableModel, RowTableModel, SelectableTableModel {
	public static final Log log = LogFactory.getLog(FilteredTableModel.class);

	private SortableTableModel table;
	private ConditionCheck filter;
	/**
	 * Source row indices in ascending order, because each rebuild scans the source from row 0;
	 * position in this list is the visible row number.
	 */
	private List visibleRows; // list of <Integer> row index

	public FilteredTableModel(SortableTableModel table, ConditionCheck filter) {
		visibleRows = new LinkedList();
		this.table = table;
		this.filter = filter;
		this.table.addTableModelListener(new TableModelListener() {
			public void tableChanged(TableModelEvent e) {
				onTableChanged(e);
			}});

		filter.addListener(new BaseListener() {
			public void handleEvent(Object exception) {
				onFilterChanged();
			}});

		// Fills the list once so the model is usable before any event arrives.
		rebuildVisibleRows();
	}

	public void onTableChanged(TableModelEvent e) {
		if (log.isDebugEnabled()) {
			StringBuffer buf = new StringBuffer();
			buf.append("Filter got event: ");
			buf.append("type=").append(e.getType()).append(", ");
			buf.append("firstRow=").append(e.getFirstRow()).append(", ");
			buf.append("lastRow=").append(e.getLastRow()).append(", ");
			buf.append("column=").append(e.getColumn());
			log.debug(buf.toString());
		}

		// Filter out only the bit of the update that might effect the filter
		int first = e.getFirstRow();
		int last = e.getLastRow();
		int col = e.getColumn();
		switch (e.getType()) {
			case TableModelEvent.INSERT:
				handleRowsInserted(first, last, col);
				break;

			case TableModelEvent.UPDATE:
				// Per the Swing event convention, a last row of Integer.MAX_VALUE means every row
				// may have changed, so the whole list is rebuilt.
				if (last == Integer.MAX_VALUE) {
					handleDataReset(); // all original rows changed
				} else {
					handleRowsUpdated(first, last, col);
				}
				break;

			case TableModelEvent.DELETE:
				handleRowsDeleted(first, last, col);
				break;
		}
	}

	public void onFilterChanged() {
		synchronized (visibleRows) {
			rebuildVisibleRows();
		}

		// Overkill...
		fireTableDataChanged();
	}

	private void handleRowsDeleted(int first, int last, int column) {
		// Only whole-row deletions are handled; an event naming a single column throws.
		if (TableModelEvent.ALL_COLUMNS != column) {
			throw new RuntimeException("Delete of table columns is not supported.");
		}
		
		RowRange canges;
		synchronized (visibleRows) {
			// The visible positions of the deleted rows are looked up before rebuilding, since
			// afterwards those source rows are gone from the list.
			canges = findVisibleRange(first, last);
			rebuildVisibleRows();
		}

		if (canges.hasRows()) {
			fireTableRowsDeleted(canges.getFirst(), canges.getLast());
		}
	}

	private void handleRowsInserted(int first, int last, int column) {
		if (TableModelEvent.ALL_COLUMNS != column) {
			throw new RuntimeException("Add of table columns is not supported.");
		}
		
		RowRange canges;
		synchronized (visibleRows) {
			// Here the rebuild comes first, so the new source rows are already in the list when
			// their visible positions are computed.
			rebuildVisibleRows();
			canges = findVisibleRange(first, last);
		}

		if (canges.hasRows()) {
			fireTableRowsInserted(canges.getFirst(), canges.getLast());
		}
	}

	private void handleDataReset() {
		synchronized (visibleRows) {
			rebuildVisibleRows();
		}

		// Overkill...
		fireTableDataChanged();
	}

	private void handleRowsUpdated(int first, int last, int column) {
		RowRange canges;

		synchronized (visibleRows) {
			rebuildVisibleRows();
			canges = findVisibleRange(first, last);
		}

		if (canges.hasRows()) {
			fireTableRowsUpdated(canges.getFirst(), canges.getLast());
		}

	}

	private void rebuildVisibleRows() {
		visibleRows.clear();
		// Every source row is rebuilt and tested each time, so cost grows with the source row
		// count rather than with the size of the change.
		for (int i = 0; i < table.getRowCount(); ++i) {
			ServiceRegistry rowData = buildRowData(i);
			if (filter.matches(rowData)) {
				Integer in = new Integer(i);
				visibleRows.add(in);
			}
		}
	}

	/**
	 * Collects into one registry each non-null item from every cell that is a ListSource; cells of
	 * other types contribute nothing to the filter.
	 */
	private ServiceRegistry buildRowData(int i) {
		ServiceRegistry data = new ServiceRegistry();
		for (int c = 0; c < getColumnCount(); ++c) {
			Object cell = table.getValueAt(i, c);
			if (cell instanceof ListSource) {
				for (Iterator ii = ((ListSource) cell).getItems().iterator(); ii.hasNext();) {
					Ident entry = (Ident) ii.next();
					if (entry != null) {
						data.register(entry);
					}
				}
			}
		}
		return data;
	}

	// Positions in the visible list of the source rows first..last
	private RowRange findVisibleRange(final int first, final int last) {
		// Example: with visible list [1, 4, 7] and source rows 3..7, positions 1 and 2 match,
		// giving first 1 and last 2; because the list is ascending, matching positions are
		// contiguous. With no match, hasRows is false and first and last stay 0.
		final List l = new ArrayList();
		for (int i = 0; i < visibleRows.size(); ++i) {
			int pos = ((Integer) visibleRows.get(i)).intValue();
			if (first <= pos && last >= pos) {
				l.add(new Integer(i));			
			}
		}
		return new RowRange() {
			private List rows = l;
			private int first = 0;
			private int last = 0;
			{
				if (rows.size() > 0) {
					first = ((Integer)l.get(0)).intValue();
					last = ((Integer)l.get(rows.size() - 1)).intValue();
				}
			}

			public boolean hasRows() {
				return rows.size() > 0;
			}

			public int getFirst() {
				return first;
			}

			public int getLast() {
				return last;
			}
		};
	}
	
	/**
	 * Throws IndexOutOfBoundsException for a visible index outside 0..getRowCount()-1, as the list
	 * lookup does.
	 */
	public int toSourceRow(final int index) {
		synchronized (visibleRows) {
			return ((Integer) visibleRows.get(index)).intValue();
		}
	}

	// Implementation ================================================
	public int getRowCount() {
		synchronized (visibleRows) {
			return visibleRows.size();
		}
	}

	public Object getValueAt(final int rowIndex, final int columnIndex) {
		return table.getValueAt(toSourceRow(rowIndex), columnIndex);
	}

	public boolean isCellEditable(final int rowIndex, final int columnIndex) {
		return table.isCellEditable(toSourceRow(rowIndex), columnIndex);
	}

	public Class getColumnClass(int columnIndex) {
		return table.getColumnClass(columnIndex);
	}

	public int getColumnCount() {
		return table.getColumnCount();
	}
	
	public String getColumnName(int column) {
		return table.getColumnName(column);
	}

	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		throw new RuntimeException("Not implemented!");		
	}


	public void refresh() {
		table.refresh();
	}
	
	public RowItem getRow(int i) {
		return table.getRow(toSourceRow(i));
	}

	public boolean isColumnSortable(int column) {
		return table.isColumnSortable(column);
	}

	public void sortByColumn(int column, boolean descending) {
		table.sortByColumn(column, descending);
	}
	
	public int indexOf(Object id, Object value) {
		RowItem row = table.findRow(id, value);
		return (null != row) ?  visibleRows.indexOf(row.getSize()) : -1;
	}	
	
	//	Helper class 
	private interface RowRange {
		boolean hasRows();
		int getFirst();
		int getLast();
	};
	
}
