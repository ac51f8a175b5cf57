package app.ui;

/**
 * NoOP implementation of {@link TableViewListener}.
 */
public class NoOpListener implements TableViewListener
{
    /**
     * Every method ignores its argument, so this can stand in wherever a listener is required but
     * nothing should be shown.
     */
    public void showTitle( String title )
    {
        //don't care
    }

    public void showStatus( String status )
    {
        //don't care
    }

    public void showMessage( String message )
    {
        //don't care
    }

    public void showPlayerInfo( NamedValue playerInfo )
    {
        //don't care
    }

    public void show()
    {
        //don't care
    }

    public void hide()
    {
        //don't care
    }
}
