package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One player row of a table's player list: id, row type, name, balance and total buy-in.
 */
public class ConnectionInfo
{
    private final int id;
    private final int type;
    private final String name;
    private final int balance;
    private final int buyIn;

    public ConnectionInfo(DataInputStream in) throws IOException
    {
        id = in.readInt();
        type = in.readByte();
        name = in.readUTF();
        balance = in.readInt();
        buyIn = in.readInt();
    }

    public int getId()
    {
        return id;
    }

    public int getType()
    {
        return type;
    }

    public void write(DataOutputStream out) throws IOException
    {
        out.writeInt(id);
        out.writeByte(type);
        out.writeUTF(name);
        out.writeInt(balance);
        out.writeInt(buyIn);
    }

    public String toString()
    {
        return "[" + id + " " + name + " type:" + type + " balance:" + balance + " buyIn:" + buyIn + "]";
    }
}
