/*
 * Holds a row and a column, read as one signed byte and one short and written back in the same
 * order and widths. EMPTY and the no-argument constructor use -1 for both. On write, values
 * outside those widths keep only their low bits.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Binary serializable object.
 */
public class SeatPosition
{
    public final static SeatPosition EMPTY = new SeatPosition();
    
    private final int row;
    private final int column;

    public SeatPosition()
    {
        row = -1;
        column = -1;
    }
    
    public SeatPosition(DataInputStream in) throws IOException
    {
        row = in.readByte();
        column = in.readShort();
    }

    public int getRank() { return row; }

    public int getSeatIndex() { return column; }

    public void write(DataOutputStream out) throws IOException
    {
        out.writeByte(row);
        out.writeShort(column);
    }
}
