package app.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.table.AbstractTableModel;

/**
 * A list of the quick-match summary: its quick matches (PlayerSeat2) as rows of game, stakes, seats and the
 * row's button (Join, or Leave for the player's own), shown in a SummaryTable.
 */
public class StatEntryList extends AbstractTableModel
{
    private final List rows = new ArrayList();
    private final Entry columns = new Entry();

    /** The rows (Entry), in the table's order. */
    public List rowList()
    {
        return rows;
    }

    /** Shows the list in the table. */
    public void attachTable(SummaryTable table)
    {
        table.setModel(this);
    }

    /** Lists the quick match, in place of the same one listed before. */
    public void put(PlayerSeat2 quickMatch)
    {
        int index = indexOf(quickMatch);
        if (index < 0)
        {
            rows.add(new Entry(quickMatch));
        }
        else
        {
            rows.set(index, new Entry(quickMatch));
        }
        fireTableDataChanged();
    }

    public void remove(PlayerSeat2 quickMatch)
    {
        int index = indexOf(quickMatch);
        if (index >= 0)
        {
            rows.remove(index);
            fireTableDataChanged();
        }
    }

    private int indexOf(PlayerSeat2 quickMatch)
    {
        for (int i = 0; i < rows.size(); i++)
        {
            if (((Entry) rows.get(i)).getItem().equals(quickMatch))
            {
                return i;
            }
        }
        return -1;
    }

    public int getRowCount()
    {
        return rows.size();
    }

    public int getColumnCount()
    {
        return columns.getColumnCount();
    }

    public String getColumnName(int column)
    {
        return columns.getColumnName(column);
    }

    /** The last column holds the row's button. */
    public Class getColumnClass(int column)
    {
        return column == getColumnCount() - 1 ? JButton.class : Object.class;
    }

    public Object getValueAt(int row, int column)
    {
        return ((Entry) rows.get(row)).getValueAt(column);
    }

    /** A quick match's row: its game, stakes, seats and its button's label. */
    public static class Entry extends SortableTableModel2 implements Constants
    {
        private static final Object[][] COLUMNS = {
            { Messages2.getMessage("QuickMatchSummaryView.4"), defaultOptions, trueValue, two, new Integer(150), falseValue, falseValue, null },
            { Messages2.getMessage("QuickMatchSummaryView.5"), defaultOptions, trueValue, four, new Integer(110), falseValue, falseValue, null },
            { Messages2.getMessage("QuickMatchSummaryView.6"), defaultOptions, trueValue, four, new Integer(50), falseValue, falseValue, null },
            { "", defaultOptions, trueValue, zero, new Integer(70), falseValue, falseValue, null } };

        public Entry()
        {
        }

        public Entry(PlayerSeat2 quickMatch)
        {
            super(quickMatch);
            setData(quickMatch);
        }

        public Object[][] getData()
        {
            return COLUMNS;
        }

        public void setData(Object data)
        {
            PlayerSeat2 quickMatch = (PlayerSeat2) data;
            TableSlot slot = quickMatch.getSlot();
            setValue(0, HandText.formatGameString(slot, "LN"));
            setValue(1, HandText.formatGameString(slot, "S"));
            setValue(2, String.valueOf(slot.getWeight()));
            setValue(3, Messages2.getMessage(quickMatch.getStatus() == RegistrationStatus.REGISTERED
                    ? "QuickMatchSummaryView.8" : "QuickMatchSummaryView.7"));
        }
    }
}
