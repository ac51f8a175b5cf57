/*
 * Renders a table cell as a new button labelled with the cell value, using an 11-point plain
 * Dialog font and zero margins so the button fits inside the row.
 */
package app.ui;

import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class ButtonCellRenderer
    implements TableCellRenderer
{
    public final SummaryTable summaryTable;

    public ButtonCellRenderer(final SummaryTable st)
    {
        summaryTable = st;
    }

    public Component getTableCellRendererComponent(JTable table, Object object,
            boolean selected, boolean b, int row, int column)
    {
        // A button is built on every paint, and the value must be a String or null, or the cast
        // throws ClassCastException.
        JButton button = new JButton((String)object);

        button.setFont(new Font("Dialog", Font.PLAIN, 11));
        button.setMargin(new Insets(0, 0, 0, 0));

        return button;
    }
}
