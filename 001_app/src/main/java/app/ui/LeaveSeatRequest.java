package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The user leaves the seat at the table, taking the chips back to the balance; answered by a SeatReply.
 */
public class LeaveSeatRequest extends TableRequest2 {
    @Override
    public String toString() {
        return "TableRequest.LeaveSeatRequest";
    }

    @Override
    public int getTypeId() {
        return 2004;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
    }
}
