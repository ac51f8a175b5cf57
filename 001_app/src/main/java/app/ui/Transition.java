package app.ui;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.Icon;

/**
 * A time-based change applied to one object. Before setRange, startTime and endTime are 0 and
 * scale is 1, so any nonnegative time already counts as expired.
 */
public abstract class Transition {

    private int priority;
    // time when the transition starts progressing
    private long startTime = 0;
    // time when the transition needs to be finished
    private long endTime = 0;
    // reciprocal of the transition length
    private double scale = 1.0;
    private boolean started = false;
    private boolean done = false;
    private int objectId;

    /**
     * Identifies the object to which this transition is applied.
     */
    final public int getObjectId() {
        return objectId;
    }

    final public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    /**
     * Specifies the rendering priority of this transition relative to others.
     */
    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    //  queries --------------------

    /**
     * Get the progress of this transition at a specific time
     * 
     * @param currentTime
     *      - the current time to evaluate for transition progress
     * @return progress (as a double)
     *      - 0     If currentTime is earlier than startTime
     *      - 1     If currentTime is later than endTime
     *      - otherwise returns the fraction representing the 
     *        percent complete
     */
    public double progressAt(long currentTime) {
        // With start 1000 and end 1500, scale is 0.002, so time 1250 gives 250 * 0.002 = 0.5.
        double progress = (currentTime - startTime) * scale;
        if (progress > 1.0) {
            return 1.0;
        }
        else if (progress < 0.0) {
            return 0.0;
        }
        else {
            return progress;
        }
    }

    /**
     * Determines whether the transition has reached its end time
     * 
     * @param currentTime
     *      - the current time
     * @return
     *      - true once currentTime has reached the end time
     */
    public boolean isExpired(long currentTime) {
        // Depends only on endTime, not on progress or the done flag.
        return (currentTime >= endTime);
    }

    public boolean isDone() {
        return done;
    }

    public void markDone() {
        done = true;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Sets the start and end times of this transition
     */
    public void setRange(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        // When end is not after start, scale stays 1.0, so progress goes from 0 at startTime to 1
        // one time unit later.
        if (this.endTime > this.startTime) {
            // Each value becomes a double before subtracting, so extreme long values cannot
            // overflow the difference.
            this.scale = 1.0 / ((double) this.endTime - (double) this.startTime);
        }
        else {
            this.scale = 1.0;
        }
        // started is set only here. Calling setRange again replaces the range but leaves done
        // unchanged.
        started = true;
    }

    public String toString() {
        return (this.getClass().getName() + "[object=" + objectId + ", start="
                + startTime + ", end=" + endTime + ", isdone=" + isDone() + "]");
    }

    /**
     * The area covered by the icon at both points
     * @param ep
     *      - the start point
     * @param sp
     *      - the destination point
     * @param icon
     *      - the icon that is involved, or null for an empty size
     */
    public Rectangle computeBounds(Point ep, Point sp, Icon icon) {
        // A null icon gives zero size, so the result is the box spanning the two points alone.
        Dimension size = icon == null ? new Dimension(0, 0)
                : new Dimension(icon.getIconWidth(), icon.getIconHeight());
        Rectangle bounds = new Rectangle(ep, size);
        Rectangle endBounds = new Rectangle(bounds);
        endBounds.setLocation(sp);
        // The union covers the icon at both points; e.g. a 10x10 icon at (0,0) and (30,5) gives x
        // 0, y 0, width 40, height 15.
        bounds.add(endBounds);
        return bounds;
    }

    /**
     * The boundaries of this transition at its currentTime-progress point.
     * @param currentTime
     *      - the current time
     * @return
     *      <code>java.awt.Rectangle</code>
     */
    public abstract Rectangle boundsAt(long currentTime);

} // End Transition
