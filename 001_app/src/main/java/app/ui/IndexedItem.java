/*
 * Base for named values that belong to one fixed list. Each value is stored on a stream as its
 * position in that list: one unsigned byte if the list has fewer than 256 entries, otherwise a
 * four-byte int. Reader and writer must use the same list, in the same order, so the width and the
 * positions agree.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An item which has many fixed instances.
 */
public abstract class IndexedItem extends NamedEnum
{
    private static final Log LOG = LogFactory.getLog( IndexedItem.class );

    public IndexedItem(String name)
    {
        super(name);
    }

    public static IndexedItem readIndexed(DataInputStream in, List options) throws IOException
    {
    	int offset;
    	
    	// With 10 options, a read byte of 3 returns options.get(3). An index past the end throws
    	// from List.get.
    	if (options.size() < 256)
    		offset = in.readUnsignedByte();
    	else
    		offset = in.readInt();
    		
        return (IndexedItem)options.get(offset);
    }

    public abstract List getList();

    public void writeIndex(DataOutputStream out) throws IOException
    {
    	// indexOf finds the position by equals. An item missing from its own list is logged and
    	// stops the write with a RuntimeException.
    	int offset = getList().indexOf(this);
        List options = getList();
        
        if (offset != -1) {
	        if (options.size() < 256)
	        	out.writeByte(offset);
	        else
	    		out.writeInt(offset);
        } else {
        	LOG.error("Can't find " + toString() + " in " + options);
        	throw new RuntimeException("Can't find " + toString() + " in " + options);
        }
    }
}
