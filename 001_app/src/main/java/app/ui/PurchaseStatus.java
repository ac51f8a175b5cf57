/*
 * Four fixed purchase states; read turns stream data back into one of the shared constants through
 * allStatesList.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PurchaseStatus extends IndexedItem
{
	public final static PurchaseStatus active = new PurchaseStatus( "ACTIVE" );
	public final static PurchaseStatus tooManyChips = new PurchaseStatus( "TOO_MANY_CHIPS" );
	public final static PurchaseStatus insufficientFunds = new PurchaseStatus( "INSUFFICIENT_FUNDS" );
	public final static PurchaseStatus allPurchasesDone = new PurchaseStatus( "ALL_PURCHASES_DONE" );

    /**
     * This order becomes the order of allStatesList, which both getList and read hand to the
     * indexed base class.
     */
    private final static PurchaseStatus allStates[] = {
        active,
        tooManyChips,
        insufficientFunds,
        allPurchasesDone } ;

    public final static List allStatesList = Collections.unmodifiableList( Arrays.asList( allStates)) ;

    @Override
    public List getList() { return allStatesList ; }
	
	public PurchaseStatus( String name )
	{
		super( name );
	}

    public static PurchaseStatus read( DataInputStream in) throws IOException
    {
        // The cast holds because allStatesList contains only PurchaseStatus constants.
        return ( PurchaseStatus) readIndexed( in, allStatesList) ;
    }

}
