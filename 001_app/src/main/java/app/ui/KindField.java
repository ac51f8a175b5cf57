/*
 * Reads one Variant as a four-byte code and writes it back the same way. An unknown code makes
 * construction throw IllegalArgumentException from Variant.fromCode.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Binary serializable object.
 */
public class KindField
{
	private final Variant kind;
	
    public KindField(DataInputStream in) throws IOException
    {
        kind = Variant.fromCode(in.readInt());
    }
    
    public Variant getKind() { return kind; }

    public void write(DataOutputStream out) throws IOException
    {
        out.writeInt(kind.getCode());
    }
}
