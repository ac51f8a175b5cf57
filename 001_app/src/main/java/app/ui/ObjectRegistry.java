/*
 * Keeps objects in a hash map keyed by their integer id; registering a second object with the same
 * id replaces the first, and find returns null for an unknown id.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

public class ObjectRegistry
{
    private final Map objectsById = new HashMap();

    public void register(RegisteredObject o)
    {
        objectsById.put(o.getId(), o);
    }

    public RegisteredObject find(int id)
    {
        return (RegisteredObject)objectsById.get(id);
    }

    public void unregister(int id)
    {
        objectsById.remove(id);
    }
}
