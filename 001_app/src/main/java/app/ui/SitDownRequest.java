package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The user sits down at the table's seat (-1: any free seat), bringing the buy-in from the balance; answered by a
 * SeatReply.
 */
public class SitDownRequest extends TableRequest2 {
    public int seat;
    public Amount2 buyIn;

    public SitDownRequest() {
    }

    public SitDownRequest(int seat, Amount2 buyIn) {
        this.seat = seat;
        this.buyIn = buyIn;
    }

    @Override
    public String toString() {
        return "TableRequest.SitDownRequest";
    }

    @Override
    public int getTypeId() {
        return 2003;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(seat);
        buyIn.write(out);
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        seat = in.readInt();
        buyIn = new Amount2(in);
    }
}
