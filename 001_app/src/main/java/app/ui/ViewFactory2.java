/*
 * A single shared factory that maps event class names to view keys and builds views through a
 * ViewBuilder. For CachedViewKey keys it caches the result, so each such key yields one shared
 * component. loadMappings must run before any createView, because the builder is null until then.
 */
package app.ui;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

/**
 * Maintains the list of all possible views, and the mapping between event types and views.
 * Handles the creation of UI components.
 */
public class ViewFactory2
{
	public final static ViewKey SPLASH_UI = new ViewKey("SPLASH UI") {};

	public final static ViewKey LOBBY_UI = new ViewKey("LOBBY UI") {};

	public static ViewFactory2 instance;

	public final Map views = new HashMap();

	public final Map viewMappings = new HashMap();

	public ViewBuilder builder;

	private ViewFactory2()
	{
	}

	public void loadMappings(MappingSource source, ViewBuilder builder)
	{
    	setBuilder(builder);
		Map mappings = source.getMappings();
		// Adds to the mappings already held. A later load overwrites entries with the same class
		// name.
		viewMappings.putAll(mappings);
	}
	
	private ViewBuilder getBuilder()
	{
		return builder;
	}
	
    /**
     * Drops the singleton, so the next getInstance builds a fresh one with empty maps and no
     * builder.
     */
    public static synchronized void reset()
    {
        if (instance != null)
        	instance = null;
    }
    
    public static synchronized ViewFactory2 getInstance()
    {
        if (instance == null)
        	instance = new ViewFactory2();
        return instance;
    }
    
    public Component createView(AbstractSignalProcessor event)
    {
        // Looks up the exact runtime class name, so a subclass needs its own mapping. An unmapped
        // event returns null.
        String clsName = event.getClass().getName();
        ViewKey key = (ViewKey) viewMappings.get(clsName);
        if (key == null)
        {
            return null;
        }
        return createView(key);
    }

	public Component createView(ViewKey key)
    {
        return createView(key, null);    
    }

	public Component createView(ViewKey key, Component owner)
    {
    	Component view;
    	// Only CachedViewKey keys are stored. Other keys get a new component from the builder on
    	// every call.
    	if (key instanceof CachedViewKey)
		{
			view = (Component)views.get(key);
			if(view == null)
			{
				view = getBuilder().createView(key, owner);
				views.put(key, view);
			}
		}
		else {
			view = getBuilder().createView(key, owner);
		}
    	return view;
    }

    private void setBuilder(ViewBuilder builder)
    {
        this.builder = builder;
    }
}
