/*
 * Tracks a set of selected integer ids and a separate ordered history list. It fires an
 * IdChangeEvent with code 1 or 2 when the set gains or loses an id, and 3 or 4 when history is
 * added to or removed from. selectId and deselectId first drop one history entry, then change the
 * set.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class IdSetTracker extends EventDispatcher
{

    private Set ids;
    private List history;


    public IdSetTracker()
    {
        ids = new HashSet();
        history = new ArrayList();
    }

    public void addId(int id)
    {
        // Fires only when the id was not already present, so a repeated add is silent.
        if(ids.add(new Integer(id)))
            fire(new IdChangeEvent(1, id));
    }

    public void removeId(int id)
    {
        if(ids.remove(new Integer(id)))
            fire(new IdChangeEvent(2, id));
    }

    public void setId(int id, boolean select)
    {
        if(select)
            addId(id);
        else
            removeId(id);
    }

    public boolean containsId(int id)
    {
        return ids.contains(new Integer(id));
    }

    public void addHistory(int id)
    {
        history.add(new Integer(id));
        fire(new IdChangeEvent(3, id));
    }

    public void selectId(int id)
    {
        removeHistory(id);
        addId(id);
    }

    public void deselectId(int id)
    {
        removeHistory(id);
        removeId(id);
    }

    public boolean containsHistory(int id)
    {
        return history.contains(new Integer(id));
    }

    public void removeHistory(int id)
    {
        // Passing an Integer calls List.remove(Object), which drops the first equal entry rather
        // than an index; the event fires even when nothing was removed.
        history.remove(new Integer(id));
        fire(new IdChangeEvent(4, id));
    }
}
