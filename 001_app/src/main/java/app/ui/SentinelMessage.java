package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Placeholder message whose ids all report 999999; it reads
 * and writes nothing and equals any other SentinelMessage.
 */

public class SentinelMessage extends SerializableMessage
{
    /**
     * Every row yields a new instance; equals treats them all as the same.
     */
    public SerializableMessage getItem( int row) {
        return new SentinelMessage();
    }
    
    @Override
    public int getTypeId() { return 999999 ; }

    public int getItemCount() { return 999999 ; }

    public int getCapacity() { return 999999 ; }

    @Override
    public void readFrom( DataInputStream in ) throws IOException {}

    @Override
    public void writeTo( DataOutputStream out) throws IOException {}

    public boolean equals( Object o)
    {
        return( o instanceof SentinelMessage) ;
    }
}
