/*
 * Parses attribute strings on demand into points, sizes, rectangles, int arrays, numbers,
 * booleans, icons and images, with no caching, so a bad value only fails at lookup. Required
 * getters throw IllegalArgumentException for a missing name; defaulted ones return the default
 * when it is absent.
 */
package com.welnebex.poker.client.resources;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.swing.Icon;

import app.ui.ResourceLoader;

/**
 * 
 * Utility class used to contain configuration entries loaded from a property
 * file. Properties that start with a particular string are sorted into
 * hierarchies, organized by the '.' character. Configurations can be nested or
 * contain strings.
 * 
 *  
 */
public class Configuration
{
	private String name;
	/**
	 * Maps each name to either a nested Configuration or a Configuration$Attribute.
	 */
	private Map entries;
	
	private Configuration(){}
	private Configuration( String name )
	{
		this.name = name;
		this.entries = new HashMap();
	}
	
	public Configuration getConfiguration( String name )
	{
		// A name bound to an attribute rather than a sub-configuration fails this cast with
		// ClassCastException.
		Configuration c = (Configuration) entries.get( name );
		if( c != null )
			return c;
		else 
			throw new IllegalArgumentException( "Missing configuration : " + name + " in configuration " + this.name );
	}
	
	public Configuration getOptionalConfiguration( String name )
	{
		// Returns null when the section is absent.
		return (Configuration) entries.get( name );
	}
	
	public Point getPoint( String name )
	{
		String value = getAttributeValue( name );
		// Values are not trimmed: 10,20 gives Point(10, 20), but 10, 20 throws
		// NumberFormatException; any other number of parts is rejected.
		String[] tuple = value.split( "," );
		if( tuple.length == 2 )
			return new Point( Integer.parseInt( tuple[0] ), Integer.parseInt( tuple[1] ) );
		else
			throw new IllegalArgumentException( "Malformed point configuration : " + name + " in configuration " + this.name );			
	}

	public Dimension getDimension( String name, Dimension defaultDimension )
	{
		// Like the defaulted getRectangle, this checks entries.containsKey, so the default is
		// returned only when the name is absent altogether.
		if( entries.containsKey( name ))
			return getDimension( name );
		else
			return defaultDimension;
	}
		
	public Dimension getDimension( String name )
	{
		String value = getAttributeValue( name );
		String[] tuple = value.split( "," );
		if( tuple.length == 2 )
			return new Dimension( Integer.parseInt( tuple[0] ), Integer.parseInt( tuple[1] ) );
		else
			throw new IllegalArgumentException( "Malformed dimension configuration : " + name + " in configuration " + this.name );			
	}

	public Rectangle getRectangle( String name,  Rectangle defaultRect)
	{
		if( entries.containsKey( name ))
			return getRectangle(name) ;
		return defaultRect ;
	}
	public Rectangle getRectangle( String name)
	{
		String value = getAttributeValue( name );
		String[] tuple = value.split( "," );
		// The parts are x, y, width and height: 0,0,800,600 gives a rectangle at the origin, 800
		// wide and 600 high.
		if( tuple.length == 4 )
			return new Rectangle( Integer.parseInt( tuple[0] ), Integer.parseInt( tuple[1] ), Integer.parseInt( tuple[2] ), Integer.parseInt(tuple[3]) );
		else
			throw new IllegalArgumentException( "Malformed point configuration : " + name + " in configuration " + this.name );			
	}
	
	public int[] getIntArray( String name )
	{
		String value = getAttributeValue( name );
		// A value without commas yields a one-element array: 5 gives [5].
		String[] tokens = value.split( "," );
		int[] tuple = new int[ tokens.length ];
		for( int i=0; i < tuple.length; i++ )
		{
			tuple[i] = Integer.parseInt( tokens[i] );
		}
		return tuple;
	}
	
	public int getInteger( String name, int defaultValue )
	{
		if( containsAttribute( name ))
			return getInteger( name );
		else
			return defaultValue;
	}
	
	public int getInteger( String name )
	{
		return Integer.parseInt( getAttributeValue( name ));
	}

	public boolean getBoolean( String name, boolean defaultValue )
	{
		if( containsAttribute( name ))
			return getBoolean( name );
		else
			return defaultValue;
	}
	
	public boolean getBoolean( String name )
	{
		// parseBoolean returns true only for true in any letter case; every other value gives
		// false, without an error.
		return Boolean.parseBoolean( getAttributeValue( name ));
	}
	
	public String getString( String name )
	{
		return getAttributeValue( name );
	}
	
	public Icon getIcon( String name, Icon defaultValue )
	{
		if( containsAttribute( name ))
			return getIcon( name );
		else
			return defaultValue;
	}
	
	public Icon getIcon( String name )
	{
		// The attribute string is handed to the shared ResourceLoader as the resource name.
		return ResourceLoader.getInstance().getIcon( getAttributeValue( name ));
	}

	public Image getImage( String name, Image defaultValue )
	{
		return containsAttribute( name ) ?
				ResourceLoader.getInstance().getImage2( getAttributeValue( name )) :
				defaultValue;
	}
	
	
	public boolean containsAttribute( String name )
	{
		Object o = entries.get( name );
		// False for a nested configuration, so the defaulted getters that use this method return
		// their default for a section of that name.
		return o != null && ( ! ( o instanceof Configuration ));
	}
	
	private String getAttributeValue( String name )
	{
		// A name bound to a nested Configuration fails this cast with ClassCastException instead
		// of the exception below.
		Configuration$Attribute a = (Configuration$Attribute) entries.get(name);
		if( a != null )
			return a.value;
		else
			throw new IllegalArgumentException( "Attribute " + name + " not found in configuration " + this.name );
	}
	
	public static Configuration fromProperties( Properties p, String prefix )
	{
		Configuration root = new Configuration( prefix );
		Enumeration e = p.propertyNames();
		while( e.hasMoreElements() )
		{
			String name = (String) e.nextElement();
			String[] tokens = name.split( "\\." );
			// Only keys whose first dotted segment equals the prefix are used; a key that is just
			// the prefix adds nothing, because the loop starts at 1.
			if( tokens[0].equals( prefix ))
			{
				Configuration current = root;
				for( int i=1; i < tokens.length; i++ )
				{
					// Worked example with prefix ui and key ui.table.size: the segment table
					// becomes, or reuses, a child configuration, and size becomes an attribute in
					// that child holding the property's value.
					if( i == tokens.length - 1 )
						current.entries.put( tokens[i], new Configuration$Attribute( tokens[i], p.getProperty( name )));
					else
					{
						Configuration next = (Configuration) current.entries.get( tokens[i] );
						if( next == null )
						{
							next = new Configuration( tokens[i] );
							current.entries.put( tokens[i], next ); 
						}
						current = next;
					}
				}
			}
		}
		
		return root;
	}

}
