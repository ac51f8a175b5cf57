/*
 * A table message that carries a single amount, which Amount2 writes out and rebuilds itself,
 * under type 1105.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The rake is taken from the pot.
 */
public class BoardChangeEvent extends MessageView {
    public Amount2 amount;

    @Override
    public int getTypeId() {
        return 1105;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        amount.write(out);
    }

    /**
     * Reads back exactly what writeTo wrote: one Amount2 and nothing more.
     */
    @Override
    public void readFrom(DataInputStream in) throws IOException {
        amount = new Amount2(in);
    }
}
