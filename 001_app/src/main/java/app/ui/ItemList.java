/*
 * Synchronized list of ComponentOverlay items, mirrored into a fixed 256-entry array for callers
 * that read slots directly, with count giving the list size. Items are found and shown or hidden
 * by their getLayer value.
 */
package app.ui;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ItemList implements Serializable {

    private final List items = new ArrayList(256);
    private final ComponentOverlay[] slots = new ComponentOverlay[256];
    private       int count = 0;

    public ItemList() {}

    public synchronized void add(ComponentOverlay item) {
        if(item != null) {
            items.add(item);
            // toArray writes into slots in place while the list fits in its 256 entries, and nulls
            // the entry after the last item.
            items.toArray(slots);
            count = items.size();
        }
    }

    public synchronized void clear() {
        items.clear();
        Arrays.fill(slots, null);
        count = 0;
    }

    public synchronized ComponentOverlay findById(int id) {
        for(Iterator it = items.iterator(); it.hasNext();) {
            ComponentOverlay item = (ComponentOverlay)it.next();
            if(id == item.getLayer()) {
                return item;
            }
        }
        return null;
    }

    /**
     * Returns the live shared array, not a copy; entries at and beyond count are null while the
     * list fits.
     */
    public final synchronized ComponentOverlay[] getSlots() {
        return slots;
    }

    /**
     * Both bounds are inclusive, e.g. 3 and 5 affect layers 3, 4 and 5.
     */
    public synchronized void setRangeEnabled(
        boolean visible, int idFirst, int idLast) {
        for(Iterator it = items.iterator(); it.hasNext();) {
            ComponentOverlay item = (ComponentOverlay)it.next();
            int curId = item.getLayer();
            if(idFirst <= curId && curId <= idLast) {
                item.setVisible(visible);
            }
        }
    }

    public final synchronized int getCount() {
        return count;
    }

}
