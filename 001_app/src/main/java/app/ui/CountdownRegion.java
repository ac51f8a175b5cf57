package app.ui;

import java.awt.Rectangle;

/**
 * A transition that, when it expires, clears the callback's flag at its
 * priority index once and then marks itself done.
 */
public class CountdownRegion extends Transition
{
    /**
     * Notified when the countdown expires.
     */
    private final IndexedFlagListener callback;

    /**
     * Creates a new countdown.
     *
     * @param priority the priority, also used as the flag index
     * @param callback notified when the countdown expires
     */
    public CountdownRegion( int priority, IndexedFlagListener callback )
    {
        this.callback = callback;
        setPriority( priority );
    }

    @Override
    public Rectangle boundsAt( long clock )
    {
        // Only the first call clears the flag. markDone in the finally block runs even if the
        // callback throws, so the flag is never cleared twice.
        if ( !isDone() )
        {
            try
            {
                if ( callback != null )
                {
                    callback.setFlag( getPriority(), false );
                }
            }
            finally
            {
                markDone();
            }
        }

        // Always null, because this transition has no bounds of its own.
        return null;
    }
}
