package app.ui;

/**
 * Base of the replies to requests; the reply families (ServerReply, TableServerReply) bring their factories.
 */
public abstract class Reply extends SerializableMessage
{
    public SerializableMessage getItem( int typeId)
    {
        return null ;
    }

    public int getItemCount()
    {
        return 0 ;
    }

    public int getCapacity()
    {
        return 0 ;
    }
}
