/*
 * Message type 1127: a seat number, an int array of actions and an Amount2 array of amounts, then
 * three ints for mode, hand type and kicker.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The winners of pot number seat with their amounts, the win mode (0 all, 1 high, 2 low), hand type and kicker.
 */
public class SidePotsEvent extends MessageView {
    public int seat;
    public int[] actions;
    public Amount2[] amounts;
    public int mode;
    public int handType;
    public int kicker;

    @Override
    public int getTypeId() {
        return 1127;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(seat);
        // Each array goes through its own MessageView helper, the ints first and the Amount2 items
        // second, and readFrom takes them back in that same order.
        writeIntArray(out, actions);
        writeItemArray(out, amounts);
        out.writeInt(mode);
        out.writeInt(handType);
        out.writeInt(kicker);
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        seat = in.readInt();
        actions = readIntArray(in);
        amounts = readItemArray(in);
        mode = in.readInt();
        handType = in.readInt();
        kicker = in.readInt();
    }
}
