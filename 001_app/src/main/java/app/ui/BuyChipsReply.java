/*
 * Carries a chip count as the reply with type id 0x902. writeTo and readFrom encode it as one
 * four-byte big-endian int, so both sides must use this same layout.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class BuyChipsReply extends TableServerReply {
    public int chipCount;

    /**
     * @return a string representation of the object.
     */
    @Override
    public String toString() {
        return "TableServerReply.BuyChipsReply";
    }

    @Override
    public int getTypeId() {
        return 0x902;
    }

    @Override
    public void writeTo(DataOutputStream dataOutputStream) throws IOException {
        dataOutputStream.writeInt(chipCount);
    }

    @Override
    public void readFrom(DataInputStream dataInputStream) throws IOException {
        chipCount = dataInputStream.readInt();
    }
}
