/*
 * Builds a fresh reply object for a type id. The seven ids handled run from 0x8fd (2301, the value
 * getItemCount returns) to 0x903 (2307), which is below the 2320 that getCapacity returns.
 */
package app.ui;

/**
 * Base of the table server's replies ("TableServerReply", ids 2301-2320); creates them by id.
 */
public abstract class TableServerReply extends Reply
{
    public SerializableMessage getItem( int typeId)
    {
        TableServerReply reply = null ;
        // Any id not listed, such as 2310, leaves reply null, and null is returned.
        switch( typeId)
        {
            case 0x8fe : reply = new ReclaimSeatReply() ; break ;
            case 0x8ff : reply = new SeatReply() ; break ;
            case 0x900 : reply = new BuyInDataReply() ; break ;
            case 0x901 : reply = new UnreserveSeatReply() ; break ;
            case 0x902 : reply = new BuyChipsReply() ; break ;
            case 0x903 : reply = new BuyChipsResultReply() ; break ;
            case 0x8fd : reply = new GetActionReply() ; break ;
        }
        return reply ;
    }

    public int getItemCount()
    {
        return 2301 ;
    }

    public int getCapacity()
    {
        return 2320 ;
    }
}
