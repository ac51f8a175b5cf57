/*
 * Renders a cell by returning a button the SummaryTable already holds instead of making one: the
 * row index picks a RowItem from the model's row list, and that item keys the table's button map.
 */
package app.ui;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class MappedButtonCellRenderer
    implements TableCellRenderer
{
    public final SummaryTable summaryTable;

    public MappedButtonCellRenderer(final SummaryTable st)
    {
        summaryTable = st;
    }

    public Component getTableCellRendererComponent(JTable table, Object object,
            boolean selected, boolean b, int row, int column)
    {
        RowItem rowItem = (RowItem)SummaryTable.getModel(summaryTable).rowList().get(row);
        JButton button = (JButton)SummaryTable.getButtons(summaryTable).get(rowItem);

        // A missing mapping is only logged, and the null is still returned to the table.
        if (button == null)
            SummaryTable.getLog().error("button renderer got null button");

        return button;
    }
}
