/*
 * Frames each message as its int type id followed by its own fields. read looks up the item source
 * for the id, makes the message from it, and then lets the message read its fields.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The registry in use: a message is its int type id, then its own fields.
 */
public class DefaultRegistry extends ProtocolRegistry
{
    public void write( SerializableMessage msg, OutputStream out) throws IOException
    {
        DataOutputStream dout = new DataOutputStream( out) ;
        dout.writeInt( msg.getTypeId()) ;
        msg.writeTo( dout) ;
        dout.flush() ;
    }

    public SerializableMessage read( InputStream in) throws IOException, UnknownMessageException
    {
        DataInputStream din = new DataInputStream( in) ;
        int id = din.readInt() ;
        ItemSource source = get( id) ;
        // An id with no source, or a source that returns null, ends in UnknownMessageException
        // before any field is read.
        SerializableMessage msg = ( source == null) ? null : source.getItem( id) ;
        if( msg == null)
        {
            throw new UnknownMessageException( id) ;
        }
        msg.readFrom( din) ;
        return msg ;
    }
}
