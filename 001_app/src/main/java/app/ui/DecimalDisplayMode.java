/*
 * Fixed set of four display modes for the cents part of an amount, built on IndexedItem. readFrom
 * resolves a mode from a data stream against the shared values list, and getList hands that same
 * list to the base class. The order of VALUES_ARRAY therefore defines which mode sits at each
 * position of that list.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Ways of displaying the cents part of an amount.
 */

public class DecimalDisplayMode extends IndexedItem
{

    //------------------------------------------------------------

    public final static DecimalDisplayMode ALWAYS_TO_DECIMALS = new DecimalDisplayMode(
            "ALWAYS_TO_DECIMALS" );

    public final static DecimalDisplayMode TRUNCATE_EVEN = new DecimalDisplayMode(
            "TRUNCATE_EVEN" );

    public final static DecimalDisplayMode ALWAYS_TWO_DECIMALS_NO_CURRENCY = new DecimalDisplayMode(
            "ALWAYS_TWO_DECIMALS_NO_CURRENCY" );

    public final static DecimalDisplayMode TRUNCATE_EVEN_NO_CURRENCY = new DecimalDisplayMode(
            "TRUNCATE_EVEN_NO_CURRENCY" );

    /**
     * values wraps this array, so its element order is the order seen by readFrom and getList;
     * reordering or inserting entries changes which mode sits at each position.
     */
    private static final DecimalDisplayMode[] VALUES_ARRAY = new DecimalDisplayMode[] {
            ALWAYS_TO_DECIMALS, TRUNCATE_EVEN, ALWAYS_TWO_DECIMALS_NO_CURRENCY,
            TRUNCATE_EVEN_NO_CURRENCY, };

    public final static List values = Collections
            .unmodifiableList( Arrays.asList( VALUES_ARRAY ) );

    //------------------------------------------------------------

    public DecimalDisplayMode( String name )
    {
        super( name );
    }

    //========================================================
    // Operations
    //========================================================

    /**
     * Reads a value from the data input stream.
     * 
     * @return the value found within the data input stream.
     */
    public static DecimalDisplayMode readFrom( DataInputStream in )
            throws IOException
    {
        // Delegates to IndexedItem.readIndexed with this class's list; the cast holds because
        // values contains only DecimalDisplayMode instances.
        return (DecimalDisplayMode) IndexedItem.readIndexed( in,
                DecimalDisplayMode.values );
    }

    //--------------------------------------------------------

    @Override
    public List getList()
    {
        return values;
    }
}
