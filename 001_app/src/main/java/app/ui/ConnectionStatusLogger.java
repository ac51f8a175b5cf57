/*
 * Observer that logs a connection's progress stages at info level. Each notification carrying a
 * Progress argument has its stage code mapped to a fixed label, and any other argument is ignored.
 */
package app.ui;

import java.util.Observable;
import java.util.Observer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Logs the stages of the connection progress.
 */
public class ConnectionStatusLogger implements Observer
{
    public final Object owner;
    
    private static final Log LOG = LogFactory.getLog( ConnectionStatusLogger.class );

    /** Constructor */
    public ConnectionStatusLogger( Object owner )
    {
        this.owner = owner;
    }

    //--------------------------------------------------------------
    
    /**
     * Logs the stage of the given progress notification.
     */
    public void update(final Observable o, final Object arg)
    {
        if ( arg instanceof Progress )
        {
            // Stage codes without a case, such as 0, 4 or 5, fall through the switch and log
            // nothing.
            switch ( ((Progress)arg).getStage() )
            {
                case -1: LOG.info( "FAILED" ); break;
                case 1: LOG.info( "CONNECTING" ); break;
                case 2: LOG.info( "INITIALIZING LOBBY" ); break;
                case 3: LOG.info( "RECEIVING" ); break;
                case 6: LOG.info( "DONE" ); break;
                case 7: LOG.info( "INITIALIZING" ); break;
            }
        }
    }

}
