/*
 * Carries the seat whose player lost the connection, with type id 1122. It is written and read as
 * one int in the same way on both sides.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A seated player lost the connection.
 */
public class RevealEvent extends MessageView {
    public int seat;

    @Override
    public int getTypeId() {
        return 1122;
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
