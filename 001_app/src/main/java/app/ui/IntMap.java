/*
 * Wraps a Hashtable and boxes each int key into an Integer, so callers pass plain ints; Hashtable
 * synchronizes every call and rejects null values.
 */
package app.ui;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Thread-safe map from int keys to objects (targets by id, windows by table id).
 */
public class IntMap {
    private final Hashtable map = new Hashtable();

    public Object get(int key) {
        return map.get(Integer.valueOf(key));
    }

    /**
     * Returns the value stored under the key before this call, or null when there was none.
     */
    public Object put(int key, Object value) {
        return map.put(Integer.valueOf(key), value);
    }

    public Object remove(int key) {
        return map.remove(Integer.valueOf(key));
    }

    public Enumeration keys() {
        return map.keys();
    }

    public Enumeration elements() {
        return map.elements();
    }

    public int size() {
        return map.size();
    }

    public void clear() {
        map.clear();
    }
}
