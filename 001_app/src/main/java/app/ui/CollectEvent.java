/*
 * A message of a seat number, two Amount2 values and a flag, serialized field by field in a fixed
 * order.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Chips go back to a seat (pay back), with the call and raise amounts.
 */
public class CollectEvent extends MessageView {
    public int seat;
    public Amount2 amount;
    public Amount2 amount2;
    public boolean flag;

    @Override
    public int getTypeId() {
        return 1111;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(seat);
        amount.write(out);
        amount2.write(out);
        out.writeBoolean(flag);
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        // Reads in the exact order writeTo writes: int seat, both amounts, then the boolean.
        // Changing one side alone would misread every later field.
        seat = in.readInt();
        amount = new Amount2(in);
        amount2 = new Amount2(in);
        flag = in.readBoolean();
    }
}
