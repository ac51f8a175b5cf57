package app.ui;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.TreeMap;

/**
 * Global registry class to hold all known protocol items.
 */


public abstract class ProtocolRegistry
{
    public static final ProtocolRegistry instance = new DefaultRegistry() ;
    
	public abstract void write( SerializableMessage msg, OutputStream out) throws IOException ;    
    public abstract SerializableMessage read( InputStream in ) throws IOException, UnknownMessageException ; 
    
	public static ProtocolRegistry getInstance()
	{
	    return instance ;
	}
	
    /**
     * Keys are compared by RangeComparator rather than equals, both for ordering and for
     * containsKey.
     */
    public final Map registry = new TreeMap( new RangeComparator()) ;

    /**
     * Adds the specified item, unless an item with the same key
     * already exists in the registry. Returns true if it was added.
     */
    public boolean register( ItemSource item)
    {
        // The key pairs the item's count with its capacity.
        GridPoint key = new GridPoint( item.getItemCount(), item.getCapacity()) ;
        boolean ret = false ;
        // Check and put happen under one lock, so two registrations with the same key cannot both
        // succeed.
        synchronized( registry)
        {
            if( ! registry.containsKey( key))
            {
                registry.put( key, item) ;
                ret = true ;
            }
        }
        
        return ret ;
    }

    public ItemSource get( int id)
    {
        synchronized( registry)
        {
            // The lookup key is an Integer; whether it matches a stored key is decided by
            // RangeComparator.
            return ( ItemSource) registry.get( new Integer( id)) ;
        }
    }
}
