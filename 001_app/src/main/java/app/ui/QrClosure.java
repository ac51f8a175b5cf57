package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class QrClosure extends MessageView {
    
    public int count;

    @Override
    public String toString() {
        return "TableEvent.Ping " + count;
    }
    
    @Override
    public int getType() {
        return 1208;
    }

    @Override
    public void write(DataOutputStream out) throws IOException {
        out.writeInt(count);
    }
    
    @Override
    public void read(DataInputStream in) throws IOException {
        count = in.readInt();
    }
}
