package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The bets of the street go into the pot; collect marks the short collect.
 */
public class BetEvent extends MessageView {
    public Amount2 amount;
    public boolean collect;

    @Override
    public int getTypeId() {
        return 1104;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        amount.write(out);
        out.writeBoolean(collect);
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        amount = new Amount2(in);
        collect = in.readBoolean();
    }
}
