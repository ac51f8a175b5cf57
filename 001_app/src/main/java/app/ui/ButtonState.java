/*
 * Named button states shared as three constants: shown and enabled, shown but disabled, and
 * hidden.
 */
package app.ui;

public class ButtonState extends NamedEnum
{
	public final static ButtonState visibleEnabled = new ButtonState( "VISIBLE_ENABLED" );
	public final static ButtonState visibleDisabled = new ButtonState( "VISIBLE_DISABLED" );
	public final static ButtonState invisible = new ButtonState( "INVISIBLE" );
	
	public ButtonState( String name )
	{
		super( name );
	}
}
