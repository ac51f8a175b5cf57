/*
 * Accepts a point only when the JTable cell under it holds a PendingActions. accepts casts its
 * component to JTable, so any other component type fails.
 */
package app.ui;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JTable;

/**
 * Accepts points over a table cell whose value is a PendingActions.
 */
public class TableCellPredicate implements PointPredicate {
    public final ContentPane contentPane;

    public TableCellPredicate(ContentPane contentPane) {
        this.contentPane = contentPane;
    }

    public boolean accepts(Component c, Point p) {
        JTable t = (JTable)c;
        int col = t.columnAtPoint(p);
        int row = t.rowAtPoint(p);
        // columnAtPoint and rowAtPoint give -1 off the table, so points outside any cell return
        // false.
        if(col < 0 || row < 0 || col >= t.getColumnCount() || row >= t.getRowCount()) {
            return false;
        }

        return t.getValueAt(row, col) instanceof PendingActions;
    }
}
