/*
 * Holds one row's table slot, index and controller callback together with the owning SummaryTable;
 * the constructor only stores them.
 */
package app.ui;

public class RowAction
{
    private TableSlot target;
    private int          index;

    private final TablePanelController callback;
    public final SummaryTable  summaryTable;

    public RowAction(final SummaryTable st, TableSlot t, int i, TablePanelController c)
    {
        summaryTable = st;
        target       = t;
        index        = i;
        callback     = c;
    }
}
