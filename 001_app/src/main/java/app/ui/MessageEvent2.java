/*
 * Carries a single text, written and read as one modified UTF-8 string under type id 1207.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A text message to the table.
 */
public class MessageEvent2 extends MessageView {
    public String text;

    @Override
    public int getTypeId() {
        return 1207;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        // The text must be set before writing: writeUTF rejects null and encoded text longer than
        // 65535 bytes.
        out.writeUTF(text);
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        text = in.readUTF();
    }
}
