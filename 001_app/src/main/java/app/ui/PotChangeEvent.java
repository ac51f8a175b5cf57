/*
 * Carries the new pot amount and the shortDelay flag, with type id 1142. readFrom reads the amount
 * and then the boolean, in the same order that writeTo writes them.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The pot changes; shortDelay moves the board cards with the short delay.
 */
public class PotChangeEvent extends MessageView {
    public Amount2 amount;
    public boolean shortDelay;

    @Override
    public int getTypeId() {
        return 1142;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        // amount must be set before writing, since it writes itself.
        amount.write(out);
        out.writeBoolean(shortDelay);
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        amount = new Amount2(in);
        shortDelay = in.readBoolean();
    }
}
