/*
 * Plays a list of Transition entries in order and reports from boundsAt the union of the bounds
 * touched at one tick. The first boundsAt call prepares the entries and loads entry 0. Each later
 * call moves past finished entries, so one call can cover the end of one entry and the start of
 * the next.
 */
package app.ui;

import java.awt.Rectangle;

import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Runs a sequence of animations one after another.
 */
public class ChainedAnimation extends AnimationBase {

    private static final Log log = LogFactory.getLog(ChainedAnimation.class);

    /**
     * Stays -1 until prepareEntries runs; after that it is the position of the entry being played.
     */
    private int index = -1;

    private Transition current;

    public ChainedAnimation() {
        super(0);
    }

    public ChainedAnimation(Transition[] frames) {
        super(0);
        for (int i = 0; i < frames.length; i++) {
            addEntry(frames[i]);
        }
    }

    @Override
    public void prepareEntries(long tick) {
        super.prepareEntries(tick);
        // If entry 0 is null, the chain is marked done right away.
        loadAnimation(0);
        index = 0;
    }

    @Override
    public boolean isStarted() {
        return index != -1;
    }

    /**
     * Loads the animation at the given index; marks the chain done when there is none.
     */
    private void loadAnimation(int cindex) {
        current = getEntry(cindex);
        if (current == null) {
            markDone();
        }
    }

    @Override
    public Rectangle boundsAt(long currentTick) {
        Rectangle r = null, ur = null;

        while (!isDone()) {

            if (!isStarted()) {
                prepareEntries(currentTick);
            }

            if (current != null && current.isDone()) {
                index++;
                loadAnimation(index);
            }

            if (current == null) {
                continue;
            }

            try {
                r = current.boundsAt(currentTick);
            } catch (Throwable throwable)   {
                log.error(AnimationMessages.getMessage("ChainedAnimation.0") + throwable.getMessage(), throwable);
                // Mark the currently running animation done, so that the next one starts
                current.markDone();

            }
            if (r != null) {
                if (ur == null) {
                    ur = r;
                } else {
                    // computeUnion grows ur in place, so no new Rectangle is made per entry.
                    SwingUtilities.computeUnion(r.x, r.y, r.width, r.height, ur);
                }
            }

            // Stops at the first entry still running. If an entry A just finished, the loop goes
            // on into the next entry B, so the result is the union of A's last bounds and B's
            // first bounds.
            if (!current.isDone()) {
                break;
            }
        }
        return ur;
    }
}
