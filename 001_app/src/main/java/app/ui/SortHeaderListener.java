package app.ui;

import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * The HeaderListener class sorts the table by the clicked column
 * whenever the user clicks the header with the left mouse button.
 */
public class SortHeaderListener extends MouseAdapter {

    public JTableHeader header;
    public ToggleCellRenderer sorter;
    public int sortColumn = 0;

    /**
     * Creates a new Mouse Listener used for handling sorting 
     * columns on a particular data model format.
     */
    public SortHeaderListener(JTableHeader header, ToggleCellRenderer sorter) {
        this.header = header;
        this.sorter = sorter;
    }


    public void mouseClicked(MouseEvent evt) {
        // getModifiers must equal BUTTON1_MASK exactly, so a left click with Shift or Ctrl held
        // does nothing.
        switch (evt.getModifiers()) {
            case InputEvent.BUTTON1_MASK:
                int column = header.columnAtPoint(evt.getPoint());
                // column is a view index and sortCol a model index. The renderer takes view
                // indexes and the model takes model indexes.
                int sortCol = header.getTable().convertColumnIndexToModel(column);

                // Only columns the model marks as sortable react to clicks.
                boolean sortable = false;
                TableModel model = header.getTable().getModel();
                // Tables whose model is not a SelectableTableModel never sort on click.
                if (model instanceof SelectableTableModel)
                    sortable = ((SelectableTableModel)model).isColumnSortable(sortCol);

                // Sort by the clicked column...
                if (sortable) {
                    sorter.setSelectedColumn(column);
                    // Ends any running edit before rows are reordered, so the edit lands on its
                    // own row.
                    if (header.getTable().isEditing())
                        header.getTable().getCellEditor().stopCellEditing();
                    sortByColumnDescending(sortCol);
                    // The selected-column mark lasts only while the sort runs.
                    sorter.setSelectedColumn(-1);
                    header.repaint();
                }
        }
    }


    /**
     * Unlike a header click, this calls press rather than toggle. The model must be a
     * SelectableTableModel or the cast throws.
     */
    public void sortByColumn(int column) {
        this.sortColumn = column;
        int viewCol = header.getTable().convertColumnIndexToView(column);
        sorter.press(viewCol);
        ((SelectableTableModel)header.getTable().getModel())
                .sortByColumn(column, sorter.getState(viewCol) == 2);
    }


    /**
     * Records sortColumn as a model index, not a view index.
     */
    public void sortByColumnDescending(int column) {
        this.sortColumn = column;
        int viewCol = header.getTable().convertColumnIndexToView(column);
        sorter.toggle(viewCol);
        ((SelectableTableModel)header.getTable().getModel())
                .sortByColumn(column, sorter.getState(viewCol) == 2);
    }


    public int getSortColumn() {
        return sortColumn;
    }

}
