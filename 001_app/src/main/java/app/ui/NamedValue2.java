package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A name with an int value (a tournament type); written as UTF name, int value.
 */
public class NamedValue2 extends ValueHolder
{
    private final String name;

    public NamedValue2(String name, int value)
    {
        super(value);
        this.name = name;
    }

    public NamedValue2(DataInputStream in) throws IOException
    {
        this(in.readUTF(), in.readInt());
    }

    public String getName()
    {
        return name;
    }

    public void write(DataOutputStream out) throws IOException
    {
        out.writeUTF(name);
        out.writeInt(getValue());
    }

    public String toString()
    {
        return name + "=" + getValue();
    }
}
