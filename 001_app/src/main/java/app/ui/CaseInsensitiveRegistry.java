/*
 * Stores Envelope values under String keys in a TreeMap ordered without regard to case, so keys
 * that differ only in case address one entry. A later put replaces that entry's value but keeps
 * the first key's spelling.
 */
package app.ui;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class CaseInsensitiveRegistry {
    private final SortedMap entries = new TreeMap(new Comparator() {
        public int compareIgnoreCase(String pO1, String pO2) {
            return pO1.compareToIgnoreCase(pO2);
        }

        @Override
        public int compare(Object pO1, Object pO2) {
            return compareIgnoreCase((String) pO1, (String) pO2);
        }
    });

    public Envelope get(String pKey) {
        return (Envelope) entries.get(pKey);
    }

    public Set keys() {
        return entries.keySet();
    }

    public void remove(String pKey) {
        // Null keys are skipped here and in put, because the comparator would throw on them.
        if (pKey != null) {
            entries.remove(pKey);
        }
    }

    /**
     * Drops every entry whose Envelope reports isDefaulted, removing through the iterator so the
     * map can change during the walk.
     */
    public void removeInactive() {
        for (Iterator i = entries.entrySet().iterator(); i.hasNext();) {
            Envelope e = (Envelope) ((Map.Entry) i.next()).getValue();
            if (e.isDefaulted()) {
                i.remove();
            }
        }
    }

    public void put(String pKey, Envelope pValue) {
        if (pKey != null) {
            entries.put(pKey, pValue);
        }
    }

    public void clear() {
        entries.clear();
    }
}
