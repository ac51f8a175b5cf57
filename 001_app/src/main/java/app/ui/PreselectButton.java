/*
 * Check-box button styled for seat preselection; the constructor applies a fixed name, colors from
 * StyleKey, transparency and a fixed size.
 */
package app.ui;

import java.awt.Color;

/**
 * Button which pre-selects seats. Custom based on {@link ImageCheckBox}.
 */
public class PreselectButton extends ImageCheckBox
{
    public PreselectButton(
           )
    {
        initialize();
    }

    //========================================================
    // Initialization Helpers
    //========================================================

    private static Color foregroundColor = StyleKey
            .colorOf( StyleKey.TABLE_CHECKBOX_FOREGROUND );

    /**
     * Both colors are read once when the class loads and shared by all instances, so style changes
     * made afterwards do not reach new buttons.
     */
    private static Color backgroundColor = StyleKey
            .colorOf( StyleKey.TABLE_CHECKBOX_BACKGROUND );

    //--------------------------------------------------------

    private void initialize(
           )
    {
        setName( "PreselectButton" ); //$NON-NLS-1$
        // The button itself is not opaque and does not fill its content area, while the check mark
        // keeps its own opaque background.
        setOpaque( false );
        setForeground( foregroundColor );
        setBackground( backgroundColor );

        setCheckBackground( backgroundColor );
        setText( "" ); //$NON-NLS-1$
        setCheckOpaque( true );

        setContentAreaFilled( false );

        // Fixed size of 93 by 25 pixels.
        setSize( 93, 25 );
        setMargin( ZeroInsets.EMPTY_INSETS );
    }
}
