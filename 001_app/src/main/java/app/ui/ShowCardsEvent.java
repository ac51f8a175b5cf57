/*
 * Message type 1112 for one seat's cards and hand values; writeTo and readFrom walk the same order
 * of seat, cards, firstValue, secondValue, flag and lowHand, so a new field must go in at the same
 * place in both.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A seat's cards, shown (flag) with the hand type, kicker and low hand.
 */
public class ShowCardsEvent extends MessageView {
    public int seat;
    public EntryList cards;
    public int firstValue;
    public int secondValue;
    public boolean flag;
    public int lowHand;

    @Override
    public int getTypeId() {
        return 1112;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(seat);
        // cards must be non-null here; its bytes sit between the seat int and the two value ints.
        cards.write(out);
        out.writeInt(firstValue);
        out.writeInt(secondValue);
        out.writeBoolean(flag);
        out.writeInt(lowHand);
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        seat = in.readInt();
        cards = new EntryList(in);
        firstValue = in.readInt();
        secondValue = in.readInt();
        flag = in.readBoolean();
        lowHand = in.readInt();
    }
}
