package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Table model of RowItem rows, whose columns are those of a prototype row; it keeps the rows sorted by the
 * chosen column. As a SelectableTableModel a "selected" column is a sortable one, and selecting it sorts by it
 * (descending when selected with true).
 */
public class SortableTableModel extends AbstractTableModel implements SelectableTableModel {
    private final RowItem prototype;
    protected List rows = new ArrayList();
    /**
     * -1 means no sort column: the rows keep their insertion order and are only numbered.
     */
    private int sortColumn = -1;
    private boolean ascending = true;
    private boolean suspended;

    public SortableTableModel(RowItem prototype) {
        this.prototype = prototype;
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return prototype.getColumnCount();
    }

    public String getColumnName(int column) {
        return prototype.getColumnName(column);
    }

    public Object getValueAt(int row, int column) {
        return getRow(row).getValueAt(column);
    }

    public RowItem getRow(int row) {
        return (RowItem) rows.get(row);
    }

    /** The row whose Filterable.matches(key, value) holds, or null. */
    public RowItem findRow(Object key, Object value) {
        for (int i = 0; i < rows.size(); i++) {
            // Every row must implement Filterable; a row that does not throws ClassCastException
            // here.
            if (((Filterable) rows.get(i)).matches(key, value)) {
                return getRow(i);
            }
        }
        return null;
    }

    public boolean isColumnSortable(int column) {
        return prototype.isSortable(column);
    }

    public void sortByColumn(int column, boolean descending) {
        sortColumn = column;
        ascending = !descending;
        refresh();
    }

    public void refresh() {
        sortRows();
        fireTableDataChanged();
    }

    public void addRow(RowItem row) {
        appendRow(row);
    }

    public void appendRow(RowItem row) {
        rows.add(row);
        if (!isSuspended()) {
            refresh();
        }
    }

    /**
     * Suspends the sorting first, so the whole batch is sorted and reported once, at resumeSort.
     */
    public synchronized void appendRows(RowItem[] newRows) {
        rowList();
        for (int i = 0; i < newRows.length; i++) {
            addRow(newRows[i]);
        }
        resumeSort();
    }

    /** Shows the row with new data. */
    public void updateRow(RowItem row, Object data) {
        // The row takes the new data both as its model and as its data.
        row.setModel(data);
        row.setData(data);
        if (!isSuspended()) {
            refresh();
        }
    }

    public void removeRow(RowItem row) {
        rows.remove(row);
        if (!isSuspended()) {
            refresh();
        }
    }

    /** Suspends the sorting and the change events for a bulk change of the rows and returns them; resumeSort ends it. */
    public List rowList() {
        // The live list is returned, so callers change the model's rows directly, without any
        // events until resumeSort.
        suspended = true;
        return rows;
    }

    public void resumeSort() {
        suspended = false;
        refresh();
    }

    public boolean isSuspended() {
        return suspended;
    }

    public void sortRows() {
        if (sortColumn >= 0) {
            // Collections.sort is stable: rows that compare equal keep their current order.
            Collections.sort(rows, prototype.getComparator(sortColumn, ascending));
        }
        // Indexes are renumbered even when no sort column is set.
        for (int i = 0; i < rows.size(); i++) {
            getRow(i).setIndex(i);
        }
    }
}
