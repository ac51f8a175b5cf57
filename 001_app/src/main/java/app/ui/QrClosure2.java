/*
 * Has no fields and reports type id 1209. writeTo and readFrom are overridden with empty bodies,
 * so an instance writes and reads no bytes at all.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class QrClosure2 extends MessageView {
    

    @Override
    public String toString() {
        return "TableEvent.DoBuyIn";
    }

    
    @Override
    public int getTypeId() {
        return 1209;
    }

    
    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        // No parms
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        // No parms
    }
}
