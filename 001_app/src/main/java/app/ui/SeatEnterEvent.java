/*
 * Message type 1205 carrying one EntryList of cards; its wire form is only that list, which
 * EntryList writes and reads in its own format.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Cards for the seat entering.
 */
public class SeatEnterEvent extends MessageView {
    public EntryList cards;

    @Override
    public int getTypeId() {
        return 1205;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        cards.write(out);
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        cards = new EntryList(in);
    }
}
