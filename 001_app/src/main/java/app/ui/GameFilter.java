/*
 * Decides whether a tournament belongs in a filtered listing, based on its kind, capacity and
 * status. A filter is a FilterType plus an index, and only CUSTOM uses that index, as the required
 * capacity; every other type carries 0. A filter can be written to a data stream as the type
 * followed by a 16-bit index and rebuilt from one by the stream constructor. equals and hashCode
 * compare both type and index, so filters behave as values in sets and maps.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class GameFilter
{
    
    public static final GameFilter ALL_FILTER = new GameFilter(FilterType.ALL);
    
    public static final GameFilter SCHEDULED_FILTER = new GameFilter(FilterType.SCHEDULED);
    
    public static final GameFilter SIT_AND_GO_FILTER = new GameFilter(FilterType.SIT_AND_GO);
    
    public static final GameFilter COMPLETED_FILTER = new GameFilter(FilterType.COMPLETED);
    
    public static final GameFilter NONE_FILTER = new GameFilter(FilterType.NONE);
    
    private final FilterType type;
    
    private final int index;
    
    /**
     * Constructs a simple type. {@code type} must not be {@link FilterType#CUSTOM}
     * 
     * @param type the type of this filter.
     */
    public GameFilter(FilterType type)
    {
        if (type == FilterType.CUSTOM)
        {
            // CUSTOM is rejected here because it needs a capacity; use the int constructor for it.
            throw new IllegalArgumentException("EXTRA type needs a second parameter");
        }
        
        this.type = type;
        index = 0;
    }
    
    /**
     * Constructs a custom filter matching games whose capacity equals {@code index}.
     * 
     * @param index the required value, clamped to 0..65535.
     */
    public GameFilter(int index)
    {
        type = FilterType.CUSTOM;
        if (index < 0)
        {
            index = 0;
        }
        // Clamping keeps the index within what writeShort and readUnsignedShort round-trip. For
        // example, 70000 becomes 65535 and -3 becomes 0.
        if (index > 65535)
        {
            index = 65535;
        }
        this.index = index;
    }
    
    public GameFilter(DataInputStream is) throws IOException
    {
        type = FilterType.read(is);
        // The index is read after the type, in the same order that write emits them.
        index = is.readUnsignedShort();
    }
    
    // statuses 1 and 7 count as completed
    public boolean matches(TournamentType kind, int capacity, int status)
    {
        if (type == FilterType.NONE)
        {
            return false;
        }
        else if (type == FilterType.ALL)
        {
            // ALL drops completed tournaments (status 1 or 7) and every sit-and-go tournament,
            // whatever its capacity.
            return status != 1 && status != 7
                    && kind != TournamentType.SIT_AND_GO;
        }
        else if (type == FilterType.SCHEDULED)
        {
            // SCHEDULED and SIT_AND_GO both require capacity 0, so tournaments with a capacity
            // only ever match a CUSTOM filter.
            return kind == TournamentType.REGULAR && status != 1
                    && status != 7 && capacity == 0;
        }
        else if (type == FilterType.SIT_AND_GO)
        {
            return kind == TournamentType.SIT_AND_GO && status != 1
                    && status != 7 && capacity == 0;
        }
        else if (type == FilterType.COMPLETED)
        {
            return status == 1 || status == 7;
        }
        else if (type == FilterType.CUSTOM)
        {
            // For example, a custom filter with index 9 matches a regular tournament with capacity
            // 9 and status 3, but not one with status 7.
            return (kind == TournamentType.REGULAR || kind == TournamentType.SIT_AND_GO) && status != 1
                    && status != 7 && capacity == index;
        }
        
        // This is reached only when type is none of the six shared constants, for example a
        // separately constructed FilterType instance.
        return true;
    }
    
    public boolean matches(TournamentInfo info)
    {
        return matches(info.getKind(), info.getCapacity(), info.getStatus2());
    }
    
    @Override
    public String toString()
    {
        return type + "," + index; //$NON-NLS-1$
    }
    
    public void write(DataOutputStream os) throws IOException
    {
        type.writeIndex(os);
        // writeShort writes the low 16 bits; after clamping, readUnsignedShort gives back the same
        // 0..65535 value.
        os.writeShort(index);
    }
    
    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }
        
        GameFilter gameFilter = (GameFilter) o;
        
        if (index != gameFilter.index)
        {
            return false;
        }
        if (type != null ? !type.equals(gameFilter.type) : gameFilter.type != null)
        {
            return false;
        }
        
        return true;
    }
    
    @Override
    public int hashCode()
    {
        int result;
        result = (type != null ? type.hashCode() : 0);
        // Combines the type hash and the index with the factor 29, which is consistent with equals
        // comparing both fields.
        result = 29 * result + index;
        return result;
    }
}
