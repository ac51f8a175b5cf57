/*
 * Holds a list of names that travels on a data stream as an int count followed by that many UTF
 * strings; matches is true for any name not in the list, so the shared empty ALL instance matches
 * every name.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Names (of skins) that an item is excluded from; ALL excludes none.
 */
public class NameFilter
{
    public static final NameFilter ALL = new NameFilter();

    private final List names = new ArrayList();

    /**
     * Private so ALL is the only filter built without reading a stream.
     */
    private NameFilter()
    {
        // empty
    }

    public NameFilter(DataInputStream in) throws IOException
    {
        // A count of zero or below reads no names and leaves the filter empty.
        final int size = in.readInt();

        for (int i = 0; i < size; i++)
        {
            names.add(in.readUTF());
        }
    }

    public boolean isEmpty()
    {
        return names.isEmpty();
    }

    public boolean matches(String name)
    {
        return !names.contains(name);
    }

    public void write(DataOutputStream out) throws IOException
    {
        out.writeInt(names.size());

        for (Iterator i = names.iterator(); i.hasNext();)
        {
            out.writeUTF((String) i.next());
        }
    }

    @Override
    public boolean equals(Object o)
    {
        // Two filters are equal when their lists hold the same names in the same order, duplicates
        // included.
        return o instanceof NameFilter && names.equals(((NameFilter) o).names);
    }

    @Override
    public int hashCode()
    {
        return names.hashCode();
    }
}
