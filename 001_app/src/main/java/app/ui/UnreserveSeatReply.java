/*
 * Carries whether a seat reservation was released as the reply with type id 0x901. writeTo and
 * readFrom encode it as one boolean byte, so both sides must use this same layout.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class UnreserveSeatReply extends TableServerReply {
    public boolean unreserved;

    /**
     * @return a string representation of the object.
     */
    @Override
    public String toString() {
        return "TableServerReply.UnreserveSeatReply";
    }

    @Override
    public int getTypeId() {
        return 0x901;
    }

    @Override
    public void writeTo(DataOutputStream dataOutputStream) throws IOException {
        dataOutputStream.writeBoolean(unreserved);
    }

    @Override
    public void readFrom(DataInputStream dataInputStream) throws IOException {
        unreserved = dataInputStream.readBoolean();
    }
}
