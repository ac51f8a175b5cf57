/*
 * Carries a deal as table message 1119, written and read in one fixed order: the seat array, an
 * int card count with each card, then the count and the flag.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Cards dealt, one per listed seat, as card number count; flag shows the faces while dealing.
 */
public class DealEvent extends MessageView {
    public int[] cardSeats;
    public Card[] cards;
    public int count;
    public boolean flag;

    @Override
    public int getTypeId() {
        return 1119;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        writeIntArray(out, cardSeats);
        out.writeInt(cards.length);
        for (int i = 0; i < cards.length; i++) {
            cards[i].write(out);
        }
        out.writeInt(count);
        out.writeBoolean(flag);
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        cardSeats = readIntArray(in);
        // The array is sized by the count the writer sent, and each slot is filled by its own
        // readCard.
        cards = new Card[in.readInt()];
        for (int i = 0; i < cards.length; i++) {
            cards[i] = new Card();
            cards[i].readCard(in);
        }
        count = in.readInt();
        flag = in.readBoolean();
    }
}
