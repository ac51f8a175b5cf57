package app.ui;

import javax.swing.table.TableModel;

public interface SelectableTableModel extends TableModel {
    boolean isRowSelected(int row);

    void setRowSelected(int row, boolean selected);
}
