package app.ui;

import java.awt.Dimension;

import javax.swing.Icon;

/**
 * Panel showing an icon and holding a logical position. Repaint requests
 * can be routed to a handler.
 */
public class PositionPanel extends IconPanel implements GameListener
{
    /** Logical position value. */
    private int position = 0;

    /** Handler to repaint. */
    private PaintHandler repaintHandler;

    /**
     * Creates a new <code>PositionPanel</code>.
     * 
     * @param name
     *            the panel name
     */
    public PositionPanel( String name )
    {
        setName( name );
        setOpaque( false );
    }

    public int getPosition()
    {
        return position;
    }

    @Override
    public void setIcon( Icon icon )
    {
        if ( icon != null )
        {
            // The panel takes the icon's exact dimensions. A null icon leaves the previous size in
            // place.
            setSize( icon.getIconWidth(), icon.getIconHeight() );
            setPreferredSize( new Dimension( icon.getIconWidth(), icon.getIconHeight() ) );
        }
        super.setIcon( icon );
    }

    public void setPosition( int logPosition )
    {
        int old = position;
        position = logPosition;
        // firePropertyChange sends nothing when the old and new values are equal, so setting the
        // same position again notifies no one.
        firePropertyChange( "position", new Integer( old ), new Integer( position ) );
    }

    /**
     * Sets the repaint handler.
     *
     * @param handler the handler to be used for repaint
     */
    public void accept( PaintHandler handler )
    {
        repaintHandler = handler;
    }

    /**
     * Passes repaint requests to the repaint handler, if one is set.
     *
     * @param tm the proposed time in millis when the repaint should happen. If it is equal of 0, the repaint should
     *                        happen as soon as possible.
     * @param x the x coordinate of the dirty region
     * @param y the y coordinate of the dirty region
     * @param width the width of the dirty region
     * @param height the height of the dirty region
     */
    @Override
    public void repaint( long tm, int x, int y, int width, int height )
    {
        if ( repaintHandler != null )
        {
            // With a handler set, tm is dropped and the panel does not repaint itself. The handler
            // receives the dirty region and this panel.
            repaintHandler.paintRegion( x, y, width, height, this );
        }
        else
            super.repaint( tm, x, y, width, height );
    }
}
