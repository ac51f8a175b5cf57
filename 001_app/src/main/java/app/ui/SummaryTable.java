/*
 * A JTable over a StatEntryList that keeps one JButton per row, keyed by the row object, and draws
 * them through MappedButtonCellRenderer. tableChanged brings the button map in line with the
 * model's rows before JTable handles the event. A mouse click on a cell of the button column finds
 * the row's button and clicks it, and the button's action sends the row through the controller.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A table of the quick-match summary over a StatEntryList, with a button in each row's last cell: Leave for the
 * player's own quick matches (the controller sends the row), Join for the others (sent with the default stake).
 */
public class SummaryTable extends JTable
{
    private static final Log log = LogFactory.getLog(SummaryTable.class);

    private final StatEntryList model;
    private final TablePanelController controller;
    /**
     * JTable's constructor calls tableChanged through setModel before this initialiser runs, which
     * is why tableChanged checks for null.
     */
    private final Map buttons = new HashMap();

    public SummaryTable(StatEntryList model, TablePanelController controller)
    {
        this.model = model;
        this.controller = controller;
        setRowHeight(22);
        setDefaultRenderer(JButton.class, new MappedButtonCellRenderer(this));
        addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                int row = rowAtPoint(e.getPoint());
                // Only the column whose class is JButton, the model's last one, reacts; a click
                // below the rows gives -1 and is ignored.
                if (row >= 0 && getColumnClass(columnAtPoint(e.getPoint())) == JButton.class)
                {
                    ((JButton) buttons.get(getModel(SummaryTable.this).rowList().get(row))).doClick();
                }
            }
        });
    }

    /** The rows changed: each new row gets its button. */
    public void tableChanged(TableModelEvent e)
    {
        if (buttons != null && getModel() == model)
        {
            // Drops the buttons of rows that are gone; whether a replaced row keeps its old button
            // depends on how the row objects compare as map keys.
            buttons.keySet().retainAll(model.rowList());
            for (Iterator it = model.rowList().iterator(); it.hasNext();)
            {
                RowItem row = (RowItem) it.next();
                if (!buttons.containsKey(row))
                {
                    buttons.put(row, createButton(row));
                }
            }
        }
        super.tableChanged(e);
    }

    private JButton createButton(final RowItem row)
    {
        // The registration status is read once, when the button is made, and the label comes from
        // the row's last column at that time.
        final boolean registered = ((PlayerSeat2) row.getItem()).getStatus() == RegistrationStatus.REGISTERED;
        JButton button = new JButton((String) row.getValueAt(model.getColumnCount() - 1));
        button.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (registered)
                {
                    controller.send(row);
                }
                else
                {
                    controller.sendWithDefault(row);
                }
            }
        });
        return button;
    }

    public static StatEntryList getModel(SummaryTable table)
    {
        return table.model;
    }

    public static Map getButtons(SummaryTable table)
    {
        return table.buttons;
    }

    public static Log getLog()
    {
        return log;
    }
}
