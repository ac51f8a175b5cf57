/*
 * Defines the six filter kinds as shared instances held in a fixed order in VALUES and in the
 * read-only VALUE_LIST. read resolves a value from a stream against VALUE_LIST through
 * readIndexed, and getList hands IndexedItem that same list. Any change to the order or the
 * membership of VALUES therefore changes how stream data maps to types.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FilterType extends IndexedItem
{
    public static final FilterType ALL = new FilterType("ALL"); //$NON-NLS-1$
    
    public static final FilterType SCHEDULED = new FilterType("SCHEDULED"); //$NON-NLS-1$
    
    public static final FilterType SIT_AND_GO = new FilterType("SIT_AND_GO"); //$NON-NLS-1$
    
    public static final FilterType COMPLETED = new FilterType("COMPLETED"); //$NON-NLS-1$
    
    public static final FilterType NONE = new FilterType("NONE"); //$NON-NLS-1$
    
    public static final FilterType CUSTOM = new FilterType("CUSTOM"); //$NON-NLS-1$
    
    /**
     * The order here defines VALUE_LIST, which both read and getList use to resolve instances.
     */
    public static final FilterType[] VALUES = new FilterType[] { ALL, SCHEDULED, SIT_AND_GO, COMPLETED, NONE, CUSTOM };
    
    public static final List VALUE_LIST = Collections.unmodifiableList(Arrays.asList(VALUES));
    
    public FilterType(String debugName)
    {
        super(debugName);
    }
    
    public static FilterType read(DataInputStream is) throws IOException
    {
        return (FilterType) readIndexed(is, VALUE_LIST);
    }
    
    @Override
    public List getList()
    {
        return VALUE_LIST;
    }
}
