/*
 * Carries one styled chat line. StyledText writes itself out and is rebuilt straight from the
 * stream.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A chat line at the table.
 */
public class ChatEvent extends MessageView {
    public StyledText message;

    @Override
    public int getTypeId() {
        return 1143;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        message.write(out);
    }

    /**
     * The whole payload is the single StyledText that writeTo produced.
     */
    @Override
    public void readFrom(DataInputStream in) throws IOException {
        message = new StyledText(in);
    }
}
