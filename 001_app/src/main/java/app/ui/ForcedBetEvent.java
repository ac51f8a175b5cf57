package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A seat's draw: the mask of changed cards, 255 when it stood pat by force.
 */
public class ForcedBetEvent extends MessageView {
    public int seat;
    public int cardMask;

    @Override
    public int getTypeId() {
        return 1128;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(seat);
        out.writeInt(cardMask);
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        seat = in.readInt();
        cardMask = in.readInt();
    }
}
