package app.ui;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * Moves a component overlay from a start point to an end point.
 */
public class MovementAnimation extends TimedSequence
{
    /**
     * @param start animation start or <code>null</code> to use component's current place.
     * @param easing rule code by which location is interpolated.
     *
     */
    public MovementAnimation(
            ComponentOverlay overlay, Point start, Point end, int duration, int easing )
    {
        super( overlay );
        this.start = start;
        this.end = end;
        // Duration is measured in the same time units as the value passed to start.
        this.duration = duration;
        this.easing = easing;
    }

    //========================================================
    // TimedSequence Overrides
    //========================================================

    @Override
    public double progressAt( long time )
    {
        double progress = super.progressAt( time );
        // Clamps progress to the range 0 to 1, so easing only applies strictly inside that range.
        if ( progress >= 1 )
            progress = 1;

        else if ( progress <= 0 )
            progress = 0;
        else
            switch ( easing )
            {
                // Code 2 eases out quadratically. For example, 0.5 becomes 0.75.
                case 2:
                    progress = 1 - ( 1 - progress ) * ( 1 - progress );
                    break;

                // Code 1 squares the ease-out value. For example, 0.5 becomes 0.75 and then
                // 0.5625. Any other code stays linear.
                case 1:
                    progress = 1 - ( 1 - progress ) * ( 1 - progress );
                    progress *= progress;
                    break;
            }
        return progress;
    }

    //--------------------------------------------------------


    /**
     * Starts the animation at the given time.
     */
    public void start( long time )
    {
        // The range is fixed from the first frame's time, so the animation ends duration units
        // later.
        this.setRange( time, time + duration );

        // Set start position and change vector.
        if ( start == null ) start = new Point( overlay.getLocation() );
        // The deltas are computed once here. Changing end after start has no effect on the path.
        deltaX = end.x - start.x;
        deltaY = end.y - start.y;

        overlay.getLocation().setLocation( start );
        overlay.setVisible( true );
    }

    //--------------------------------------------------------

    @Override
    public String toString()
    {
        return getClass().getName() 
                + AnimationMessages.getMessage( "MovementAnimation.0" ) //$NON-NLS-1$ 
                + start + AnimationMessages.getMessage( "MovementAnimation.1" ) //$NON-NLS-1$
                + end + AnimationMessages.getMessage( "MovementAnimation.2" ) //$NON-NLS-1$
                + overlay.getLocation() + AnimationMessages.getMessage( "MovementAnimation.3" ); //$NON-NLS-1$
    }

    //--------------------------------------------------------

    @Override
    public Rectangle boundsAt( long time )
    {
        // A finished animation reports no dirty region.
        if ( isDone() ) return null;

        // Save the old location.
        double oldX = overlay.getLocation().getX();
        double oldY = overlay.getLocation().getY();

        // Compute animation progress and set the position appropriately.
        if ( !isStarted() ) start( time );

        // Marked done before positioning, so the last frame is still drawn, with progress clamped
        // to 1.
        if ( isExpired( time ) ) markDone();

        double progress = progressAt( time );

        overlay.getLocation().setLocation( start.getX() + progress * deltaX,
                start.getY() + progress * deltaY );

        // If the overlay did not move, return null so nothing is repainted.
        if ( ( overlay.getLocation().getX() != oldX )
                || ( overlay.getLocation().getY() != oldY ) )
            return computeBounds( new Point( (int)oldX, (int)oldY ),
                    overlay.getLocation(), overlay.getIcon() );
        else //No change in the position
            return null;
    }

    //========================================================
    // Object Fields
    //========================================================

    private Point start;

    private Point end;

    private double deltaX;

    private double deltaY;

    private final int easing;

    private final int duration;

}
