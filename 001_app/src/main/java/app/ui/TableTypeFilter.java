/*
 * Three fixed table-type filters, BOTH, CASH and VIP, each named and given a code 0 to 2 that
 * matches its place in VALUES. read decodes one by passing valueList to readIndexed, and valueList
 * wraps VALUES without copying, so the order of that array decides what getList exposes and what
 * read can return.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TableTypeFilter extends IndexedItem
{
    public static final TableTypeFilter BOTH = new TableTypeFilter(
                                                                          "BOTH", 0); //$NON-NLS-1$
    public static final TableTypeFilter CASH = new TableTypeFilter(
                                                                          "CASH", 1); //$NON-NLS-1$
    public static final TableTypeFilter VIP = new TableTypeFilter(
    																"VIP", 2); //$NON-NLS-1$

    public static final TableTypeFilter[] VALUES =
    { BOTH, CASH, VIP };
    public static final List valueList = Collections.unmodifiableList(Arrays
        .asList(VALUES));

    @Override
    public List getList()
    {
        return valueList;
    }

    private final int code;

    public TableTypeFilter(String name, int code)
    {
        super(name);
        this.code = code;
    }

    public static TableTypeFilter read(DataInputStream in) throws IOException
    {
        return (TableTypeFilter)readIndexed(in, valueList);
    }
}
