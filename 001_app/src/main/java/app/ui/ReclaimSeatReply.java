/*
 * Carries whether a seat was reclaimed as the reply with type id 0x8fe. writeTo and readFrom
 * encode it as one boolean byte, so both sides must use this same layout.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ReclaimSeatReply extends TableServerReply {
    public boolean reclaimed;

    /**
     * @return a string representation of the object.
     */
    @Override
    public String toString() {
        return "TableServerReply.ReclaimSeatReply";
    }

    @Override
    public int getTypeId() {
        return 0x8fe;
    }

    @Override
    public void writeTo(DataOutputStream dataOutputStream) throws IOException {
        dataOutputStream.writeBoolean(reclaimed);
    }

    @Override
    public void readFrom(DataInputStream dataInputStream) throws IOException {
        reclaimed = dataInputStream.readBoolean();
    }
}
