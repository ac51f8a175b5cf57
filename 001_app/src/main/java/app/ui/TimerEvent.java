/*
 * Message of type 1129 whose body is the seat and then the timer, each as a 4-byte int, so writeTo
 * and readFrom both handle 8 bytes in the same order.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A seat's action timer.
 */
public class TimerEvent extends MessageView {
    public int seat;
    public int timer;

    @Override
    public int getTypeId() {
        return 1129;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(seat);
        out.writeInt(timer);
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        seat = in.readInt();
        timer = in.readInt();
    }
}
