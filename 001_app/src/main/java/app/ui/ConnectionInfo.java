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

    private ConnectionInfo(int id, int type, String name, int balance, int buyIn)
    {
        this.id = id;
        this.type = type;
        this.name = name;
        this.balance = balance;
        this.buyIn = buyIn;
    }

    /** The same player with another balance and total buy-in. */
    public ConnectionInfo copyWith(int newBalance, int newBuyIn)
    {
        return new ConnectionInfo(id, type, name, newBalance, newBuyIn);
    }

    /** The same player with the row type, balance and buy-in of an update. */
    public ConnectionInfo merge(ConnectionInfo update)
    {
        return new ConnectionInfo(id, update.type, name, update.balance, update.buyIn);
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
