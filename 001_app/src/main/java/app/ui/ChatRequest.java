package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A line the user typed into the table's chat, sent to the table to show to everyone there.
 */
public class ChatRequest extends TableRequest2 {
    public String text;

    public ChatRequest() {
    }

    public ChatRequest(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "TableRequest.ChatRequest";
    }

    @Override
    public int getTypeId() {
        return 2002;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeUTF(text);
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        text = in.readUTF();
    }
}
