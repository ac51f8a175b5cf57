package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A timed table message: its pages show one after the other over the table.
 */
public class TableMessageEvent extends MessageView {
    public TableMessage message;

    @Override
    public int getTypeId() {
        return 1211;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        message.write(out);
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        message = new TableMessage(in);
    }
}
