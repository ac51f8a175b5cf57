/*
 * Carries a chip count and a balance as the reply with type id 0x903. writeTo and readFrom encode
 * them as two four-byte ints in that order. Its toString returns the same text as BuyChipsReply's.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class BuyChipsResultReply extends TableServerReply {
    public int chipCount;
    public int balance;

    /**
     * @return a string representation of the object.
     */
    @Override
    public String toString() {
        return "TableServerReply.BuyChipsReply";
    }

    @Override
    public int getTypeId() {
        return 0x903;
    }

    @Override
    public void writeTo(DataOutputStream dataOutputStream) throws IOException {
        dataOutputStream.writeInt(chipCount);
        dataOutputStream.writeInt(balance);
    }

    @Override
    public void readFrom(DataInputStream dataInputStream) throws IOException {
        chipCount = dataInputStream.readInt();
        balance = dataInputStream.readInt();
    }
}
