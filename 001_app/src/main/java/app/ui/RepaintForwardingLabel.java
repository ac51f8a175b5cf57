package app.ui;

import javax.swing.JLabel;

/**
 Extends JLabel such that repaint requests are forwarded to a paint handler when one is set.
 */
public class RepaintForwardingLabel extends JLabel implements GameListener
{
    private PaintHandler painter;

    //----------------------------------------------------------------

    @Override
    public void repaint( long tm, int x, int y, int width, int height )
    {
        // While a handler is set, repaint requests go to it and the label does not schedule its
        // own repaint.
        if ( painter != null )
            painter.paintRegion( x, y, width, height, this );
        else
            super.repaint( tm, x, y, width, height );
    }

    //----------------------------------------------------------------

    public void accept( final PaintHandler painter )
    {
        // Passing null restores the normal JLabel repaint.
        this.painter = painter;
    };

    //----------------------------------------------------------------
}
