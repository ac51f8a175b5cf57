/*
 * Message type 1202 for a single SeatInfo4; it reuses EventData's array format by wrapping the
 * seat in a one-element array on write and taking element zero on read.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One seat's state.
 */
public class SeatStatusEvent extends MessageView {
    public SeatInfo4 seat;

    @Override
    public int getTypeId() {
        return 1202;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        EventData.writeSeatInfos(out, new SeatInfo4[] { seat });
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        seat = EventData.readSeatInfos(in)[0];
    }
}
