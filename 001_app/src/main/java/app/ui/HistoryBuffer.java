/*
 * Keeps Transition items in insertion order and mirrors them into one fixed 256-slot array, which
 * getSnapshot returns as the same instance on every call.
 */
package app.ui;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class HistoryBuffer {
    private final List items = new LinkedList();
    private final Transition[] snapshot = new Transition[256];
    private int size = 0;

    public void add(Transition item) {
        if (item != null) {
            items.add(item);
            // When the list is shorter than the array, toArray fills it and sets the slot after
            // the last item to null, which marks where the items end.
            items.toArray(snapshot);
            size = items.size();
        }
    }


    public void clear() {
        items.clear();
        Arrays.fill(snapshot, null);
        size = 0;

    }

    public final Transition[] getSnapshot() {
        return snapshot;
    }

    public void remove(Transition item) {
        if (item != null) {
            for (Iterator let = items.iterator(); let.hasNext();) {
                Transition transition = (Transition) let.next();
                // Items are matched by object id, so every item sharing the given item's id is
                // removed, not only that instance.
                if (item.getObjectId() == transition.getObjectId())
                    let.remove();
            }
            items.toArray(snapshot);
            size = items.size();
        }
    } 
}
