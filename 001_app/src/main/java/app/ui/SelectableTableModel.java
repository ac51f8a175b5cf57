/*
 * A TableModel that adds a per-column sortability check and column sorting.
 */
package app.ui;

import javax.swing.table.TableModel;

public interface SelectableTableModel extends TableModel {
    boolean isColumnSortable(int column);

    void sortByColumn(int column, boolean descending);
}
