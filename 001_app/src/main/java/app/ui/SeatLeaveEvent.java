/*
 * Message type 1109 carrying an EntryList of cards and an int street code; each is... getter tests
 * street against one fixed code, and the wire form is the list followed by street as a four-byte
 * int.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Board cards dealt; street: 1 flop, 2 turn, 3 river, 4 vela, 5 the rest at an all-in showdown, 6 the first cards dealt, else others.
 */
public class SeatLeaveEvent extends MessageView {
    public EntryList cards;
    public int street;

    @Override
    public int getTypeId() {
        return 1109;
    }

    public boolean isFlop() {
        return street == 1;
    }

    public boolean isTurn() {
        return street == 2;
    }

    public boolean isRiver() {
        return street == 3;
    }

    public boolean isVela() {
        return street == 4;
    }

    public boolean isShowdown() {
        return street == 5;
    }

    public boolean isDealt() {
        return street == 6;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        cards.write(out);
        out.writeInt(street);
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        // Reads in the order writeTo writes, the list first and then street, so a change to one
        // side needs the same change on the other.
        cards = new EntryList(in);
        street = in.readInt();
    }
}
