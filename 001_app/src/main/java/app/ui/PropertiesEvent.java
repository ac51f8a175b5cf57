/*
 * Carries the game properties in a Hashtable, with type id 1133. The whole table is written and
 * read through the base class's Hashtable helpers, and each readFrom replaces the field with the
 * table it reads.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Hashtable;

/**
 * Game properties, such as currentgameid and dealer.
 */
public class PropertiesEvent extends MessageView {
    public Hashtable properties;

    @Override
    public int getTypeId() {
        return 1133;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        writeHashtable(out, properties);
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        properties = readHashtable(in);
    }
}
