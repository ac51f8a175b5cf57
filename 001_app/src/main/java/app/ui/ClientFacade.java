/*
 * Client-side contract joining registry, reset and observer roles with keyed Envelope storage,
 * selection clearing, string settings and a list of names.
 */
package app.ui;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public interface ClientFacade extends ResourceRegistry, Resettable, Observer
{
	public void setSettings( Notifier n );
	public String getString( String key1 );
	public Envelope find( String key1 );
	public void remove( String key1 );
	public void deselect( String key1 );
	public void put( String key, Envelope val );

	public void setProperty( String key, String val );
	public void setNames( List names );
	
    public void update(Observable o, Object arg);
}
