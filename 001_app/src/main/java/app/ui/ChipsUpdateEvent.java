/*
 * Lists the seats whose chips changed, plus one current seat number. The array is encoded with the
 * int-array helpers inherited from MessageView.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The seats whose chips changed, and the current one.
 */
public class ChipsUpdateEvent extends MessageView {
    public int[] seats;
    public int current;

    @Override
    public int getTypeId() {
        return 1126;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        writeIntArray(out, seats);
        out.writeInt(current);
    }

    /**
     * The seat array comes first and the int follows, mirroring writeTo; reading them in another
     * order would misalign the stream.
     */
    @Override
    public void readFrom(DataInputStream in) throws IOException {
        seats = readIntArray(in);
        current = in.readInt();
    }
}
