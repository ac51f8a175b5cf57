/*
 * Base class for the game event messages, with a shared reader and writer for seat arrays. The
 * layout is an unsigned byte count, then a signed byte seat number and a signed byte status for
 * each seat. A status of 0 or -1 ends that seat's entry. Any other status is followed by four UTF
 * strings, the wallet, the position, three booleans and an int delay.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Base of the game events; wire form of seat states: ubyte count, then per seat its number and status and, for a taken seat, the player.
 */
public abstract class EventData extends SerializableMessage
{
    public static SeatInfo4[] readSeatInfos(DataInputStream in) throws IOException
    {
        SeatInfo4[] seats = new SeatInfo4[in.readUnsignedByte()];
        for (int i = 0; i < seats.length; i++)
        {
            int seatNo = in.readByte();
            int status = in.readByte();
            if (status == 0 || status == -1)
            {
                seats[i] = new SeatInfo4(seatNo, status);
            }
            else
            {
                PlayerIdentity player = new PlayerIdentity(in.readUTF(), in.readUTF(), in.readUTF(), in.readUTF());
                seats[i] = new SeatInfo4(seatNo, status, player, new Amount2(in), new SeatPosition(in),
                                         in.readBoolean(), in.readBoolean(), in.readBoolean(), in.readInt());
            }
        }
        return seats;
    }

    public static void writeSeatInfos(DataOutputStream out, SeatInfo4[] seats) throws IOException
    {
        // Keep the count within 0..255. writeByte keeps only the low eight bits and readSeatInfos
        // reads the count unsigned, so 256 seats would come back as 0.
        out.writeByte(seats.length);
        for (int i = 0; i < seats.length; i++)
        {
            SeatInfo4 seat = seats[i];
            out.writeByte(seat.seatNo);
            out.writeByte(seat.status);
            // This test matches the reader's status check. The player fields must be written in
            // exactly the order readSeatInfos reads them.
            if (seat.status != 0 && seat.status != -1)
            {
                out.writeUTF(seat.hand.getNick());
                out.writeUTF(seat.hand.getUser());
                out.writeUTF(seat.hand.getComment());
                out.writeUTF(seat.hand.getHost());
                seat.wallet.write(out);
                seat.kind.write(out);
                out.writeBoolean(seat.connected);
                out.writeBoolean(seat.sittingOut);
                out.writeBoolean(seat.autoFold);
                out.writeInt(seat.delay);
            }
        }
    }
}
