/*
 * Carries the stage the table is reset to, with type id 1117. writeTo and readFrom handle it the
 * same way, as one int.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The table is reset to a stage.
 */
public class ResetEvent extends MessageView {
    public int stage;

    @Override
    public int getTypeId() {
        return 1117;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(stage);
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        stage = in.readInt();
    }
}
