/*
 * Message type 1147 carrying the pot bet and the total bet; readFrom reads the two amounts in the
 * order writeTo writes them, pot bet first, so both ends agree.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The pot bet and the total bet.
 */
public class AmountEvent extends MessageView {
    public Amount2 potBet;
    public Amount2 totalBet;

    @Override
    public int getTypeId() {
        return 1147;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        potBet.write(out);
        totalBet.write(out);
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        potBet = new Amount2(in);
        totalBet = new Amount2(in);
    }
}
