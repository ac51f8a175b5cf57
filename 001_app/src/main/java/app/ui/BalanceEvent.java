/*
 * Message type 1118 carrying one seat's balance: the seat number as an int, then the amount, read
 * back in the order they are written.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A seat's balance.
 */
public class BalanceEvent extends MessageView {
    public int seat;
    public Amount2 amount;

    @Override
    public int getTypeId() {
        return 1118;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(seat);
        amount.write(out);
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        seat = in.readInt();
        amount = new Amount2(in);
    }
}
