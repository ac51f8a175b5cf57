/*
 * A table message that carries a flag and a card, written flag first and then the card.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Prompt on or off, with a card.
 */
public class ButtonEvent extends MessageView {
    public boolean flag;
    public Card card;

    @Override
    public int getTypeId() {
        return 1114;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeBoolean(flag);
        card.write(out);
    }

    /**
     * Reads the fields in the order writeTo writes them. A new Card is created and then filled by
     * readCard, because the field is unset on a freshly built event.
     */
    @Override
    public void readFrom(DataInputStream in) throws IOException {
        flag = in.readBoolean();
        card = new Card();
        card.readCard(in);
    }
}
