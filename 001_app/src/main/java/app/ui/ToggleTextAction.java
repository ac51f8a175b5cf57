package app.ui;

import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * A custom action toggles a label component's text between two values.
 * The text given to the constructor is the active value and the component's current text is the inactive
 * value.
 */
public class ToggleTextAction extends ComponentHolder
{
    private String activeText;

    private String inactiveText;

    /** Create an action with the given label text as the active value. */
    public ToggleTextAction( JLabel component, RowFilter filter,
            String activeText )
    {
        super( component, filter );
        this.activeText = activeText;
        // The inactive text is captured at construction. Text set on the component later is not
        // picked up.
        this.inactiveText = component.getText();
    }

    /** Create an action with the given button text as the active value. */
    public ToggleTextAction( JButton component, RowFilter filter,
            String activeText )
    {
        super( component, filter );
        this.activeText = activeText;
        // As above: the button's current text becomes the inactive value.
        this.inactiveText = component.getText();
    }

    //========================================================
    // Action Implemnetation
    //========================================================

    public void onChange( int changedFlags
            )
    {
        // Active text is shown while the model accepts the changed flags; otherwise the inactive
        // text is shown.
        String newText = model.accepts( changedFlags ) ? activeText
                : inactiveText;

        // Only JLabel and JButton are handled. Any other component type throws
        // IllegalStateException.
        if ( component instanceof JLabel )
        {
            ( (JLabel) component ).setText( newText );
        }
         else if ( component instanceof JButton )
             ( (JButton) component ).setText( newText );
         else
             throw new IllegalStateException(
                     "Action created with component which currently cannot be handled" ); //$NON-NLS-1$
    }
}
