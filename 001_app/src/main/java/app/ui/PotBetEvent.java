/*
 * Carries the winnings as seat and amount arrays plus a count, with type id 1146. writeTo and
 * readFrom use the same field order (seats, amounts, count), because the stream has no field tags.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Winnings: the stacks of seat count with their amounts.
 */
public class PotBetEvent extends MessageView {
    public int[] seats;
    public Amount2[] amounts;
    public int count;

    @Override
    public int getTypeId() {
        return 1146;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        writeIntArray(out, seats);
        writeItemArray(out, amounts);
        out.writeInt(count);
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        seats = readIntArray(in);
        amounts = readItemArray(in);
        count = in.readInt();
    }
}
