/*
 * Carries a single int, count. writeTo writes it as four big-endian bytes, readFrom reads the same
 * four back in the same order, and getTypeId returns 1208.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class QrClosure extends MessageView {
    
    public int count;

    @Override
    public String toString() {
        return "TableEvent.Ping " + count;
    }
    
    @Override
    public int getTypeId() {
        return 1208;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(count);
    }
    
    @Override
    public void readFrom(DataInputStream in) throws IOException {
        count = in.readInt();
    }
}
