/*
 * Moves the dealer button as table message 1116, whose whole body is the one int seat that writeTo
 * writes and readFrom reads back.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The dealer button moves to a seat.
 */
public class DealerButtonEvent extends MessageView {
    public int dealerButton;

    @Override
    public int getTypeId() {
        return 1116;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(dealerButton);
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        dealerButton = in.readInt();
    }
}
