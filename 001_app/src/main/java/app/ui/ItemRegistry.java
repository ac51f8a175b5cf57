/*
 * Single shared map of AbstractSignalProcessor items keyed by their getColumnCount value, offering
 * lookup, removal, snapshot and drain; the map has no locking of its own.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemRegistry
{
    public static final ItemRegistry INSTANCE = new ItemRegistry() ;
    
    public static ItemRegistry getInstance() { return INSTANCE ; } 
    
    private final Map items = new HashMap() ;
    
    /**
     * Returns a list of all registered items and clears them 
     * from the registry.
     */
    public List drain()
    {
        // Copying before clearing hands the caller every item the registry held.
        List temp = copyItems() ;
        items.clear() ;
        return temp ;
    }
    
    public List copyItems()
    {
        return new ArrayList( items.values()) ;
    }
    
    public void add( AbstractSignalProcessor item)
    {
        // The int key is boxed to Integer, as in get and remove; an item with the same key
        // replaces the earlier one.
        items.put( item.getColumnCount(), item) ;
    }
    
    public AbstractSignalProcessor get( int tableId)
    {
        return ( AbstractSignalProcessor) items.get( tableId) ;
    }
    
    public AbstractSignalProcessor  remove( int tableId)
    {
        return ( AbstractSignalProcessor) items.remove( Integer.valueOf( tableId)) ;
    }
}
