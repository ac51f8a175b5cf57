/*
 * A table configuration message of three ints and a boolean, sent field by field in a fixed order.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The table's configuration; comes before any seat state.
 */
public class ConfigureEvent extends MessageView {
    public int gameId;
    public int sittingIn;
    public int autoMuck;
    public boolean flag;

    @Override
    public int getTypeId() {
        return 1131;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(gameId);
        out.writeInt(sittingIn);
        out.writeInt(autoMuck);
        out.writeBoolean(flag);
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        // Reads in writeTo's order: gameId, sittingIn, autoMuck, then flag. Reordering only one
        // side would shift every later value.
        gameId = in.readInt();
        sittingIn = in.readInt();
        autoMuck = in.readInt();
        flag = in.readBoolean();
    }
}
