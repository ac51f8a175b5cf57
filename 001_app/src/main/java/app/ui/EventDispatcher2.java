package app.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reicht Events als Interface-Aufrufe an die registrierten Listener weiter.
 */
public class EventDispatcher2
{
    private static final Log log = LogFactory.getLog( EventDispatcher2.class );

    /** Liste der Listener, die registriert sind. */
    private List listeners = new ArrayList();

    /**
     * Creates an event dispatcher.
     */
    public EventDispatcher2()
    {
    }

    /**
     * Registriert einen Listener auf diesem Objekt,
     * wenn dieser noch NICHT registriert wurde, ansonsten passiert nichts.
     * 
     * @param newListener Der neue Listener
     */
    public synchronized void addListener( final GameEventVisitor newListener )
    {
        // contains compares with equals, so a listener equal to one already registered is not
        // added again.
        if ( !listeners.contains( newListener ) )
        {
            listeners.add( newListener );
        }
    }

    /**
     * Sendet einen Event auf direktem Wege an alle registrierten Observer.
     * 
     * @param e Der abzusendende Event.
     */
    public synchronized void dispatchEvent( final EventData e )
    {
        // Holds this dispatcher's monitor for the whole loop. A listener must not call addListener
        // from inside visit, because the list would change during iteration.
        for ( Iterator it = listeners.iterator(); it.hasNext(); )
        {
            final GameEventVisitor l = ( GameEventVisitor ) it.next();

            // The first matching instanceof wins, so a subtype must be tested before its
            // supertype. An event of none of these types reaches no listener.
            if ( e instanceof SeatStatusEvent )
                l.visit( ( SeatStatusEvent ) e );
            else if ( e instanceof ActionEvent2 )
                l.visit( ( ActionEvent2 ) e );
            else if ( e instanceof NoOpEvent )
                l.visit( ( NoOpEvent ) e );
            else if ( e instanceof PropertiesEvent )
                l.visit( ( PropertiesEvent ) e );
            else if ( e instanceof ForcedBetEvent )
                l.visit( ( ForcedBetEvent ) e );
            else if ( e instanceof SidePotsEvent )
                l.visit( ( SidePotsEvent ) e );
            else if ( e instanceof PayoutEvent )
                l.visit( ( PayoutEvent ) e );
            else if ( e instanceof SeatLeaveEvent )
                l.visit( ( SeatLeaveEvent ) e );
            else if ( e instanceof ShowCardsEvent )
                l.visit( ( ShowCardsEvent ) e );
            else if ( e instanceof DelayEvent )
                l.visit( ( DelayEvent ) e );
            else if ( e instanceof HandFinishedEvent )
                l.visit( ( HandFinishedEvent ) e );
            else if ( e instanceof HandEndedEvent )
                l.visit( ( HandEndedEvent ) e );
            else if ( e instanceof SilentEvent )
                l.visit( ( SilentEvent ) e );
            else if ( e instanceof CollectEvent )
                l.visit( ( CollectEvent ) e );
            else if ( e instanceof ActiveCardEvent )
                l.visit( ( ActiveCardEvent ) e );
            else if ( e instanceof CardsDealtEvent )
                l.visit( ( CardsDealtEvent ) e );
            else if ( e instanceof IgnoredEvent )
                l.visit( ( IgnoredEvent ) e );
            else if ( e instanceof DealEvent )
                l.visit( ( DealEvent ) e );
            else if ( e instanceof ChangeCardsEvent )
                l.visit( ( ChangeCardsEvent ) e );
            else if ( e instanceof BoardChangeEvent )
                l.visit( ( BoardChangeEvent ) e );
        }
    }

    /**
     * Dispatches the event to the listeners and logs any exception thrown.
     *
     * @param event the event to send
     */
    public void sendEvent( EventData event )
    {
        try
        {
            // An exception from one listener stops delivery to the listeners after it. It is
            // logged here, not rethrown.
            dispatchEvent( event );
        }
        catch ( Exception e )
        {
            log.error( "Exception caught from sendEventToListeners( {" + event + "} )", e );
        }
    }
}
