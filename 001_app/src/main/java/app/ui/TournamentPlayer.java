/*
 * One row of a tournament's player list. readFrom fills the fields and writeTo writes them in the
 * same order: int, UTF, UTF, int, one byte, int, int. getTableLabel turns the table and seat into
 * display text, and toString uses that label.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One player of a tournament's player list: id, name, location, table and seat, chips and rank.
 */
public class TournamentPlayer
{
    private int playerId;
    private String name;
    private String location;
    private int tableNumber;
    private int seat;
    private int chips;
    private int sortIndex;

    public int getPlayerId()
    {
        return playerId;
    }

    public String getName()
    {
        return name;
    }

    public String getLocation()
    {
        return location;
    }

    public int getTableNumber()
    {
        return tableNumber;
    }

    public int getSeat()
    {
        return seat;
    }

    public String getTableLabel()
    {
        // A negative table number gives an empty label. Otherwise the table is shown counting from
        // 1 and the seat as stored, so table 2 and seat 5 give "3/5".
        if (tableNumber < 0)
        {
            return "";
        }
        return (tableNumber + 1) + "/" + seat;
    }

    public int getChips()
    {
        return chips;
    }

    public int getSortIndex()
    {
        return sortIndex;
    }

    public void readFrom(DataInputStream in) throws IOException
    {
        playerId = in.readInt();
        name = in.readUTF();
        location = in.readUTF();
        tableNumber = in.readInt();
        // The seat travels as one unsigned byte, so it reads back in the range 0 to 255. writeByte
        // keeps only the low 8 bits, so a seat of 256 would read back as 0.
        seat = in.readUnsignedByte();
        chips = in.readInt();
        sortIndex = in.readInt();
    }

    public void writeTo(DataOutputStream out) throws IOException
    {
        out.writeInt(playerId);
        out.writeUTF(name);
        out.writeUTF(location);
        out.writeInt(tableNumber);
        out.writeByte(seat);
        out.writeInt(chips);
        out.writeInt(sortIndex);
    }

    public String toString()
    {
        return "[" + playerId + " " + name + " " + getTableLabel() + " chips:" + chips + "]";
    }
}
