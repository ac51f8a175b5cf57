package app.ui;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * Transparent, non-focusable panel that shows a formatted amount as its tooltip.
 */
public class TooltipPanel extends JPanel
{
    public TooltipPanel( HandText formatter
            )
    {
        setOpaque( false );
        this.formatter = formatter;
    }

    //--------------------------------------------------------

    /**
     * Components are not added to this panel.
     */
    @Override
    public Component add( Component component, int index )
    {
        // Children are dropped but returned as if added, so callers see no error.
        return component; // Do nothing.
    }

    //--------------------------------------------------------

    @Override
    public void doLayout()
    {
        // The tooltip is rebuilt on every layout. Both setters revalidate, so it follows their
        // changes.
        updateTooltip();
        super.doLayout();
    }

    //--------------------------------------------------------

    public Amount2 getDisplayMode(
           )
    {
        return displayMode;
    }

    //--------------------------------------------------------

    public String getTooltipPrefix(
           )
    {
        return tooltipPrefix;
    }

    //--------------------------------------------------------

    @Override
    public boolean isFocusable()
    {
        return false;
    }

    //--------------------------------------------------------

    /**
     * Set the amount; revalidates if it has changed.
     * 
     * @param displayMode
     *            the amount to show.
     */
    public void setDisplayMode( Amount2 displayMode
            )
    {
        // displayMode must not be null, since equals is called on it. An equal amount skips the
        // revalidate.
        if ( !displayMode.equals( this.displayMode ) )
        {
            this.displayMode = displayMode;
            revalidate();
        }
    }

    //--------------------------------------------------------

    /**
     * This component is not rendered
     * 
     */
    @Override
    public void setOpaque( boolean isOpaque
            )
    {
        // Always forces non-opaque, whatever argument is passed, including from the constructor.
        super.setOpaque( false );
    }

    //--------------------------------------------------------

    /**
     * Set the amount prefix text if any; revalidates if the text has changed.
     * 
     * @param tooltipPrefix
     *            to prefix the amount with.
     */
    public void setTooltipPrefix( String tooltipPrefix
            )
    {
        // A null prefix replacing a non-null one still revalidates. Null replacing null does not.
        if ( ( this.tooltipPrefix == null )
                || ( !this.tooltipPrefix.equals( tooltipPrefix ) ) )
        {
            this.tooltipPrefix = tooltipPrefix;
            revalidate();
        }
    }
    
    //========================================================
    // Implementation
    //========================================================
    
    /** Show the tooltip. */
    private void updateTooltip(
           )
    {
        // A zero amount clears the tooltip completely, even when a prefix is set.
        if ( getDisplayMode().isZero() )
            setToolTipText( null );
        else
        {
            String text = "";
            if ( getTooltipPrefix() != null )
                text += getTooltipPrefix();

            text += formatter.formatAmount( getDisplayMode(),2);

            setToolTipText( text );
        }
    }

    //========================================================
    // Properties
    //========================================================

    private Amount2 displayMode = Amount2.ZERO;

    private String tooltipPrefix = null;

    private HandText formatter;

}
