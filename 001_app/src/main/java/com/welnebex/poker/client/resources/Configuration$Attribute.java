/*
 * Leaf entry of a Configuration; value stays package-visible so Configuration can read it
 * directly.
 */
package com.welnebex.poker.client.resources;

public class Configuration$Attribute
{
	private String name;
	String value;
	
	public Configuration$Attribute( String name, String value )
	{
		this.name = name;
		this.value = value;
	}
	
}
