package app.ui;

/**
 * An empty table model for customization
 */
public class EmptyTableModel extends SortableTableModel2
{
    /**
     * Has no rows. setData ignores its argument, so the data can never change.
     */
    public EmptyTableModel()
    {}

    //========================================================
    // Customization
    //========================================================

    private static Object[][] rows = null;

    /** Returns the row data, which is always null. */
    @Override
    public Object[][] getData()
    {
        // One static null is shared by every instance, so callers must handle a null data array.
        return rows;
    }

    //--------------------------------------------------------

    @Override
    public void setData( Object clone )
    {
        // Do nothing, we do not need to set a data
    }
}
