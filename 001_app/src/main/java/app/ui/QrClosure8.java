package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class QrClosure8 extends MessageView {
    

    @Override
    public String toString() {
        return "TableEvent.TransactionComplete";
    }

    
    @Override
    public int getTypeId() {
        return 1210;
    }

    
    /**
     * The body is empty. readFrom reads nothing so the stream position stays in step.
     */
    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        // Nothing to write for this one.
    }

    
    @Override
    public void readFrom(DataInputStream in) throws IOException {
        // Nothing to read for this one.
    }
}
