/*
 * Keeps listeners in registration order and passes each fired event to all of them in turn.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Dispatches events to the registered BaseListener objects.
 * Each listener is registered only once.
 */
public class EventDispatcher
{
    private final List listeners = new ArrayList() ;
    
    public void addListener( BaseListener listener)
    {
        // contains uses equals, so a listener equal to one already in the list counts as
        // registered.
        if( ! listeners.contains( listener))
        {
            listeners.add( listener) ;
        }
    }
    
    public void fire( BaseException evt)
    {
        for( Iterator iter = listeners.iterator() ; iter.hasNext() ; )
        {
            notifyListener( ( BaseListener) iter.next(), evt) ;
        }
    }
    
    private void notifyListener( BaseListener l, BaseException evt)
    {
        // The source is set again before each listener, overriding any change the previous
        // listener made.
        evt.setSource( this) ;
        l.handleEvent( evt) ;
    }
}
