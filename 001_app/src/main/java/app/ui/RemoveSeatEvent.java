/*
 * Carries the removed seat's number, with type id 1113. It is written and read as one int, so the
 * message body is exactly four bytes.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A seat is removed from the table.
 */
public class RemoveSeatEvent extends MessageView {
    public int seat;

    @Override
    public int getTypeId() {
        return 1113;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(seat);
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        seat = in.readInt();
    }
}
