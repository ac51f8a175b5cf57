/*
 * Message type 1124 that turns a seat's auto fold on or off: the seat as an int, then the flag as
 * a boolean, read back in the order written.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A seat's auto fold goes on or off.
 */
public class AutoFoldEvent extends MessageView {
    public int seat;
    public boolean flag;

    @Override
    public int getTypeId() {
        return 1124;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(seat);
        out.writeBoolean(flag);
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        seat = in.readInt();
        flag = in.readBoolean();
    }
}
