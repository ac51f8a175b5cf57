package app.ui;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.SwingUtilities;

/**
 * TableViewListener that forwards display calls to a delegate and appends each hand-history line
 * to an index file kept per user and per day.
 */
public class HandHistoryWriter implements TableViewListener
{
    /**
     * Formats the day subdirectory as eight digits in year, month, day order.
     */
    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
            "yyyyMMdd" ); //$NON-NLS-1$

    private static final String FILE_SEPARATOR = System.getProperty(
            "file.separator" ); //$NON-NLS-1$

    //========================================
    // Object members
    //========================================

    private final NamedValue hand;

    public final TableViewListener delegate;

    private IndexStream stream;

    //========================================
    // Object Creation
    //========================================

    public HandHistoryWriter( NamedValue hand, TableViewListener delegate )
    {
        this.hand = hand;
        this.delegate = delegate;
    }

    //========================================
    // TableViewListener Implementation
    //========================================

    public void show()
    {
        delegate.show();
    }

    public void showTitle( String title )
    {
        // Title, status and message all go to the delegate's showStatus.
        delegate.showStatus( title );
    }

    public void showStatus( String status )
    {
        delegate.showStatus( status );
    }

    public void showMessage( String message )
    {
        delegate.showStatus( message );
    }

    public void showPlayerInfo( NamedValue value )
    {
        delegate.showPlayerInfo( value );
    }

    /**
     * hide is not forwarded, so the delegate stays visible.
     */
    public void hide()
    {
        // Do nothing
    }

    /** @see TableViewListener#writeHistoryLine(String) */
    public synchronized void writeHistoryLine( String line
            )
    {
        // Runs before the enabled check, so the delegate gets the hand even when writing is off or
        // fails.
        delegate.showPlayerInfo( hand ); // the hand's table file follows the player and date
        if ( isEnabled() )
            try
            {
                // Reopens whenever the computed path differs from the open one, for example when
                // the date directory rolls over. The old stream is closed first.
                if ( stream == null || !stream.path.equals( getIndexFilePath() ) )
                {
                    if ( stream != null )
                        stream.close();
                    // Create the directory tree first, because FileOutputStream cannot create
                    // missing parent directories.
                    new File( getHandDirectory() ).mkdirs();
                    stream = new IndexStream( this,
                            getIndexFilePath() );
                }

                // Each entry is the line, a colon and the rank, for example "1234:7". It is
                // flushed at once because the stream is buffered.
                stream.println( line + ":" + hand.getRank() ); //$NON-NLS-1$
                stream.flush();
                final HandHistoryModel viewer = HandHistoryModel.getViewer();
                // A non-numeric line is still written to the index above, but the parse throws
                // here and no hand reaches the viewer.
                final int handId = Integer.parseInt( line );
                final TableName table = new TableName( new File( getHandDirectory(), "Table_" //$NON-NLS-1$
                        + hand.getRank() + ".txt" ).getPath() ); //$NON-NLS-1$
                if ( viewer != null )
                    SwingUtilities.invokeLater( new Runnable()
                    {
                        public void run()
                        {
                            viewer.addHand( handId, table );
                        }
                    } );
            }
            catch ( Exception ex )
            {}
    }

    //========================================
    // Helpers
    //========================================

    /**
     * Returns the path of the base directory to write history to.
     * <p>
     * Reads the setting {@code HANDHISTORY_DEST_DIR}.
     */
    private String getBaseDirectory(
           )
    {
        return getSetting( "HANDHISTORY_DEST_DIR" ); //$NON-NLS-1$
    }

    //-------------------------------------------------------------------------

    /**
     * Returns the file path to the hand history directory,
     * which consists of {@link #getBaseDirectory()},
     * the user name, for which the history is recorded,
     * and a sub-directory named after the current date (yyyyMMdd format).
     */
    public String getHandDirectory(
           )
    {
        // Layout is base/user/yyyyMMdd. Any '*' in the user name becomes '&' in the directory
        // name.
        return getBaseDirectory() + FILE_SEPARATOR
                + AppHooks.getInstance().getUserName().replace( '*', '&' ) //$NON-NLS-1$
                + FILE_SEPARATOR + DATE_FORMAT.format( new Date() );
    }

    //-------------------------------------------------------------------------

    /**
     * Returns the file path of the index file in the hand history directory ({@link #getHandDirectory()}).
     * <p/>
     * Format: {@link #getHandDirectory()} + <code>/HandHistoryIndex.txt</code>
     */
    private String getIndexFilePath(
           )
    {
        return getHandDirectory() + FILE_SEPARATOR + "HandHistoryIndex" //$NON-NLS-1$
                + ".txt"; //$NON-NLS-1$
    }

    //-------------------------------------------------------------------------

    public int getHandNumber(
           )
    {
        return hand.getRank();
    }

    //-------------------------------------------------------------------------

    /**
     * Returns <code>true</code>, if the hands should be written to disk.
     * <p/>
     * Reads the setting {@code HANDHISTORY_FILE_ENABLED}.
     */
    private boolean isEnabled(
           )
    {
        // Only the exact string "true" enables writing. Any other value leaves it off.
        return getSetting( "HANDHISTORY_FILE_ENABLED" ).equals( //$NON-NLS-1$
                Boolean.TRUE.toString() );
    }

    //-------------------------------------------------------------------------

    /** Helper */
    private String getSetting( String key
            )
    {
        return UserPreferences.getInstance().getString( key );
    }

    //========================================
    // Index stream
    //========================================

    /** The index file's stream: appends to the file at path. */
    private static class IndexStream extends PrintStream
    {
        /**
         * Compared with getIndexFilePath to decide when to reopen.
         */
        public String path;

        public File file;

        /** Constructor */
        public IndexStream(
                final HandHistoryWriter writer, final String path )
                throws IOException
        {
            // Opens in append mode, so earlier entries for the same day are kept.
            super( new BufferedOutputStream( new FileOutputStream( path, true ) ) );
            this.writer = writer;
            this.path = path;
            this.file = new File( path );
        }

        public final HandHistoryWriter writer;
    }
}
