/*
 * Keeps one lazily created registry that groups TableViewListener objects by the rank of a
 * NamedValue. register shows the value on the listener at once and files the listener under that
 * rank. releaseAll removes the whole group for a rank and hides each member; for an unknown rank
 * it does nothing.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Maintains a registry for observers.
 */
public class ObserverRegistry {

    private static ObserverRegistry registry;

    private Map listenersById = new HashMap();

    public static synchronized ObserverRegistry getInstance() {
        if(registry == null) {
            registry = new ObserverRegistry();
        }
        return registry;
    }

    public void register(TableViewListener tvl, NamedValue namedValue) {
        // Runs even when the listener is already registered for this rank; only its list entry is
        // kept unique.
        tvl.showPlayerInfo(namedValue);
        List l = (List)listenersById.get(new Integer(namedValue.getRank()));
        if(l == null) {
            l = new ArrayList();
            l.add(tvl);
            listenersById.put(new Integer(namedValue.getRank()), l);
        } else {
            if(!l.contains(tvl)) {
                l.add(tvl);
            }
        }
    }

    public void releaseAll(int rank) {
        List l = (List)listenersById.remove(new Integer(rank));
        if(l != null) {
            for(Iterator i = l.iterator(); i.hasNext();) {
                TableViewListener tvl = (TableViewListener)i.next();
                tvl.hide();
            }
        }
    }
}
