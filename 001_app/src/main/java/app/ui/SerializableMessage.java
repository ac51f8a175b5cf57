/*
 * Base for messages that read and write themselves on data streams, with static helpers for
 * count-prefixed int arrays, Amount2 arrays and string-keyed tables of tagged values. Each write
 * helper emits an int count followed by the elements, and the matching read helper consumes that
 * same layout, so a subclass must read fields in the order it wrote them. The readers start an
 * array at no more than 1024 slots and double it as elements arrive, so memory follows the
 * elements actually read rather than the declared count. A negative count fails with IOException.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Serializable base class for messages sent to and from server.
 *
 */
public abstract class SerializableMessage implements Serializable, ItemSource
{
    /**
     * Returns the type of this event.
     *
     *
     * @return the type of this event
     */
    public abstract int getTypeId();

    /**
     * Returns the type of this event. This default implementation
     * calls getTypeId().
     *
     *
     * @return the type of this event
     */
    public int getTypeNumber()
    {
        return getTypeId();
    }

    /**
     * Reads this object from the specified stream.
     *
     * @param		in			My source for my values.
     * @exception	java.io.IOException		Wird geworfen, wenn ein Lese-Fehler auftrat.
     */
    public abstract void readFrom( DataInputStream in )
        throws IOException;

    public static int[] readIntArray( DataInputStream in )
        throws IOException
    {
        // The count comes first; initialCapacity rejects a negative one before anything is
        // allocated.
        int len = in.readInt();
        int[] ret = new int[initialCapacity( len )];

        for ( int i = 0; i < len; i++ )
        {
            if ( i == ret.length )
            {
                // Example: len 3000 starts at 1024 slots, grows to 2048 when i reaches 1024, then
                // to 3000 when i reaches 2048; growth is capped at len, so the returned array
                // always has exactly len elements.
                ret = Arrays.copyOf( ret, grownCapacity( ret.length, len ) );
            }
            ret[i] = in.readInt();
        }

        return ret;
    }

    public static Amount2[] readItemArray( DataInputStream in )
        throws IOException
    {
        int len = in.readInt();
        Amount2[] ret = new Amount2[initialCapacity( len )];

        for ( int i = 0; i < len; i++ )
        {
            if ( i == ret.length )
            {
                ret = Arrays.copyOf( ret, grownCapacity( ret.length, len ) );
            }
            // Each element is built from the stream by Amount2's constructor, so this layout must
            // match what write emits in writeItemArray.
            ret[i] = new Amount2( in );
        }

        return ret;
    }

    public static Hashtable readHashtable( DataInputStream in )
        throws IOException
    {
        int len = in.readInt();
        // Initial capacity is clamped to between 1 and 1024 whatever the declared count; the table
        // still grows as entries are put.
        Hashtable ret = new Hashtable( Math.max( initialCapacity( len ), 1 ) );

        // Schlüssel-Wert-Paare lesen
        for ( int i = 0; i < len; i++ )
        {
            // Schlüssel muss ein String sein
            String key = in.readUTF();
            Object value;

            // Der Typ des Wertes steht im Tag-Byte
            switch ( in.readByte() )
            {
                // Tag values must match the bytes writeHashtable emits; any other tag aborts with
                // IOException after the key and tag are already consumed.
                case CONFIG_STRING :

                    value = in.readUTF();
                    break;

                case CONFIG_INT :
                    value = new Integer( in.readInt() );
                    break;

                case CONFIG_FLOAT :
                    value = new Float( in.readFloat() );
                    break;

                case CONFIG_DOUBLE :
                    value = new Double( in.readDouble() );
                    break;

                case CONFIG_BOOLEAN :
                    value = ( in.readBoolean() ? Boolean.TRUE : Boolean.FALSE );
                    break;

                default :
                    // Unbekannter Typ-Tag
                    throw new IOException( "Invalid type tag" );
            }

            // nun den Eintrag in die Tabelle stellen
            ret.put( key, value );
        }

        return ret;
    }

    /**
     * Caps the first allocation at 1024 so a large count read from the stream cannot by itself
     * force a large array.
     */
    private static int initialCapacity( int len )
        throws IOException
    {
        if ( len < 0 )
        {
            throw new IOException( "Invalid length: " + len );
        }
        return Math.min( len, 1024 );
    }

    private static int grownCapacity( int current, int len )
    {
        // Computed in long so doubling a large size cannot overflow int; e.g. current 1024 and len
        // 1500 give 1500, never more than len.
        return ( int ) Math.min( ( long ) len, current * 2L );
    }

    public abstract void writeTo( DataOutputStream out )
        throws IOException;

    public static void writeIntArray( DataOutputStream out, int[] i )
        throws IOException
    {
        int len = i.length;
        // Writes the count and then each value, the layout readIntArray expects; a null array
        // throws NullPointerException before anything is written.
        out.writeInt( len );

        for ( int idx = 0; idx < len; idx++ )
        {
            out.writeInt( i[idx] );
        }
    }

    public static void writeItemArray( DataOutputStream out, Amount2[] a )
        throws IOException
    {
        int len = a.length;
        out.writeInt( len );

        for ( int i = 0; i < len; i++ )
        {
            a[i].write( out );
        }
    }

    public static void writeHashtable( DataOutputStream out, Hashtable h )
        throws IOException
    {
        Set entries = h.entrySet();
        out.writeInt( entries.size() );

        for ( Iterator it = entries.iterator(); it.hasNext(); )
        {
            Map.Entry entry = ( Map.Entry ) it.next();

            // Keys must be Strings; any other key type throws ClassCastException here.
            out.writeUTF( ( String ) entry.getKey() );

            Object v = entry.getValue();

            // Each value goes out as a tag byte followed by the value in the matching
            // DataOutputStream format, mirroring the switch in readHashtable.
            if ( v instanceof String )
            {
                // String-Wert
                out.writeByte( CONFIG_STRING );
                out.writeUTF( ( String ) v );
            }
            else if ( v instanceof Integer )
            {
                // Integer-Wert
                out.writeByte( CONFIG_INT );
                out.writeInt( ( ( Integer ) v ).intValue() );
            }
            else if ( v instanceof Float )
            {
                // Float-Wert
                out.writeByte( CONFIG_FLOAT );
                out.writeFloat( ( ( Float ) v ).floatValue() );
            }
            else if ( v instanceof Double )
            {
                // Double-Wert
                out.writeByte( CONFIG_DOUBLE );
                out.writeDouble( ( ( Double ) v ).doubleValue() );
            }
            else if ( v instanceof Boolean )
            {
                // Bool'scher Wert
                out.writeByte( CONFIG_BOOLEAN );
                out.writeBoolean( ( ( Boolean ) v ).booleanValue() );
            }
        }
    }

    /*
     * Konstanten, die für die Serialisierung benötigt werden
     */
    private static final byte CONFIG_STRING = 0;
    /**
     * These tag bytes, with CONFIG_STRING, are shared by writeHashtable and readHashtable;
     * changing one makes previously written tables unreadable.
     */
    private static final byte CONFIG_INT = 1;
    private static final byte CONFIG_FLOAT = 2;
    private static final byte CONFIG_DOUBLE = 3;
    private static final byte CONFIG_BOOLEAN = 4;
}
