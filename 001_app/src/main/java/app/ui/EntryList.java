/*
 * Holds cards in order and writes them as an int count followed by each card. The stream
 * constructor reads the same layout back, so write and that constructor must stay in step.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A list of cards (board, hole or shown cards); written as an int count, then the cards.
 */
public class EntryList {
    private final List cards = new ArrayList();

    public EntryList() {
    }

    /**
     * A count of zero or less reads no cards and leaves the list empty.
     */
    public EntryList(DataInputStream in) throws IOException {
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            Card card = new Card();
            card.readCard(in);
            cards.add(card);
        }
    }

    public void add(Card card) {
        cards.add(card);
    }

    public Card get(int index) {
        return (Card) cards.get(index);
    }

    public int size() {
        return cards.size();
    }

    public void clear() {
        cards.clear();
    }

    /**
     * Returns a new array sized to the list, so an empty list gives a zero-length array.
     */
    public Card[] toArray() {
        return (Card[]) cards.toArray(new Card[cards.size()]);
    }

    public String toString() {
        return cards.toString();
    }

    public void write(DataOutputStream out) throws IOException {
        out.writeInt(cards.size());
        for (int i = 0; i < cards.size(); i++) {
            get(i).write(out);
        }
    }
}
