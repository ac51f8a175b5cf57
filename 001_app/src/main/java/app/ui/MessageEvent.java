/*
 * A tournament event that carries a sender, a message text and a count, and is identified on the
 * wire by its fixed type id. readFrom and writeTo use the same field order: sender, then message,
 * then count. They must change together, or one side cannot read what the other side writes.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class MessageEvent extends TournamentEvent 
{
    public String message;
    public String sender;
    public int count;
    @Override
    public int getTypeId() { return 314506; }

    public String getSender()   { return sender; }
    public int    getCount()    { return count; }
    public String getMessage()  { return message; }

    @Override
	public void readFrom(DataInputStream in) throws IOException {
        sender  = in.readUTF();
        message = in.readUTF();
        count   = in.readInt();
    }

    @Override
    public String toString() {
        return "MessageEvent[ message = "+message+" : "+sender+"]";
    }

    @Override
	public void writeTo(DataOutputStream out) throws IOException {
        out.writeUTF(sender);
        out.writeUTF(message);
        out.writeInt(count);
    }
}
