package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Base of the modules of a betting option: written as its type byte, then its fields (ModuleFactory reads the type).
 */
public abstract class SerializableMessage2
{
    public abstract int getType();

    public void readFrom(DataInputStream in) throws IOException
    {
    }

    public void writeTo(DataOutputStream out) throws IOException
    {
        out.writeByte(getType());
    }
}
