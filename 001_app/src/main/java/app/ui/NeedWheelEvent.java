/*
 * Carries an array of seat states and one flag under type id 1107, writing the array through
 * EventData's seat-info helper and then the boolean.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Seat states: all seats (reservedSeat true) or the one seat that changed.
 */
public class NeedWheelEvent extends MessageView {
    public SeatInfo4[] needWheel;
    public boolean reservedSeat;

    @Override
    public int getTypeId() {
        return 1107;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        EventData.writeSeatInfos(out, needWheel);
        out.writeBoolean(reservedSeat);
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        // Reads in the order writeTo writes: the seat array first, then the flag.
        needWheel = EventData.readSeatInfos(in);
        reservedSeat = in.readBoolean();
    }
}
