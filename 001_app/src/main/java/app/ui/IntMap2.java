/*
 * Int-to-int map kept sorted by key, equal to any IntMap2 with the same entries and printed with
 * square brackets. For example, put(2,5) then put(1,3) gives [1=3, 2=5].
 */
package app.ui;

import java.util.SortedMap;
import java.util.TreeMap;

public class IntMap2 {
    private final SortedMap entries = new TreeMap();

    public boolean equals(Object obj) {
        if (!(obj instanceof IntMap2)) {
            return false;
        }
        IntMap2 intMap2 = (IntMap2) obj;
        return this.entries.equals(intMap2.entries);
    }

    public int hashCode() {
        return this.entries.hashCode();
    }

    public void put(int key, int value) {
        this.entries.put(new Integer(key), new Integer(value));
    }

    public String toString() {
        return this.entries.toString().replace('{', '[').replace('}', ']');
    }
}
