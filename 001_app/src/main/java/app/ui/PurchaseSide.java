/*
 * Named enumeration with two constants, CLIENT and SERVER, marking which side a purchase
 * description is formatted for.
 */
package app.ui;

/**
 * client or server buyInSide
 */
public class PurchaseSide extends NamedEnum
{
    public final static PurchaseSide CLIENT = new PurchaseSide( "CLIENT" );

    public final static PurchaseSide SERVER = new PurchaseSide( "SERVER" );

    public PurchaseSide( String name )
    {
        super( name );
    }

    
}
