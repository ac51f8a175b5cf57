/*
 * Builds a SummaryDialog over the table and seat lists taken once from the ClientContext at
 * construction, and relays the dialog's row actions back to that context; sendWithDefault attaches
 * a zero amount.
 */
package app.ui;

import java.awt.Component;

public class TablePanelController
{
    private final SummaryDialog view;
    private final StatEntryList tableModel;
    private final StatEntryList seatModel;

    private final ClientContext gameContext;

    public TablePanelController(Component parent, ClientContext gameContext)
    {
        this.gameContext = gameContext;
        this.tableModel = gameContext.getTableModel();
        this.seatModel = gameContext.getSeatModel();

        this.view = new SummaryDialog(parent,tableModel, seatModel, this);
    }

    public Component getView()
    {
    	return view;
    }

    public void send(RowItem rowItem)
    {
        gameContext.send(rowItem);
    }

    public void sendWithDefault(RowItem rowItem)
    {
        gameContext.sendWithAmount(rowItem, Amount2.ZERO);
    }

}
