/*
 * Reply type 0x8ff holding one JoinResult, sent as a single byte that holds the enum constant's
 * ordinal.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The outcome of a sit-down or leave request.
 */
public class SeatReply extends TableServerReply {
    public JoinResult result;

    public SeatReply() {
    }

    public SeatReply(JoinResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "TableServerReply.SeatReply " + result;
    }

    @Override
    public int getTypeId() {
        return 0x8ff;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeByte(result.ordinal());
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        // Maps the byte back through JoinResult.values(), so reordering the enum's constants
        // changes what each byte means; a byte past the last ordinal throws
        // ArrayIndexOutOfBoundsException.
        result = JoinResult.values()[in.readUnsignedByte()];
    }
}
