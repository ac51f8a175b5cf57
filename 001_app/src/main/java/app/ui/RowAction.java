package app.ui;

public class RowAction
{
    private RowTarget target;
    private int          index;

    private final RowCallback callback;
    public final SummaryTable  summaryTable;

    public RowAction(final SummaryTable st, RowTarget t, int i, RowCallback c)
    {
        summaryTable = st;
        target       = t;
        index        = i;
        callback     = c;
    }
}
