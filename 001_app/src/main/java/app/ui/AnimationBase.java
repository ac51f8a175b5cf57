/*
 * Combines Transition children into one: each boundsAt call asks every child for its bounds at
 * that time, returns the union of the non-null results and marks itself done once all children
 * report done. While isStarted is false, boundsAt runs prepareEntries, which copies entries into
 * entryArray. A child added later is asked only after another copy is taken.
 */
package app.ui;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AnimationBase extends Transition {
    

    private static final Log log = LogFactory
        .getLog(AnimationBase.class);

    public final List entries = new ArrayList();

    public int interval;

    public Transition[] entryArray;

    public AnimationBase() {
        this(0);
    }

    public AnimationBase(int interval) {
        this.interval = interval;
    }

    public void addEntry(Transition entry) {
        entries.add(entry);
    }

    public Transition getEntry(int index) {
        // An index past the end gives null; a negative index still throws.
        if (index >= entries.size())
            return null;
        return (Transition) entries.get(index);
    }

    public void prepareEntries(long timestamp) {
        // E.g. timestamp 1000 and interval 250 set the range 1000 to 1250.
        setRange(timestamp, timestamp+interval);
        entryArray = new Transition[entries.size()];
        entries.toArray(entryArray);
    }

    @Override
    public Rectangle boundsAt(long time) {
        Rectangle result = null;
        if (isDone())
            return result;

        // With no children, 0 done equals length 0, so the whole is marked done at once and null
        // is returned.
        int counter = 0;
        if (!isStarted()) {
            prepareEntries(time);
        }

        for (int i = 0, n = entryArray.length; i < n; i++) {
            Transition entry = entryArray[i];
            try {
                Rectangle bounds = entry.boundsAt(time);
                if (bounds != null) {
                    if (result == null) {
                        result = bounds;
                    }
                    else {
                        // computeUnion writes into result itself: (0,0,10,10) followed by
                        // (5,5,10,10) leaves (0,0,15,15).
                        SwingUtilities.computeUnion(bounds.x,
                                                    bounds.y,
                                                    bounds.width,
                                                    bounds.height,
                                                    result);
                    }
                }
            }
            catch (Exception ex) {
                log.error("EXCEPTION IN update: " + ex + " : "
                          + ex.getMessage() + ", entry = " + entry);
                // A child that throws counts as done instead of ending the loop.
                entry.markDone();
            }
            if (entry.isDone()) {
                counter++;
            }
        }
        if (counter == entryArray.length) {
            markDone();
        }
        return result;
    }

    @Override
    public String toString() {
        return getClass().getName() + "[" + entries.toString() + "]";
    }
}
