/*
 * Message type 1212 carrying a game id, a NamedValue and four booleans, written and read in one
 * fixed order: gameId, playerInfo, sittingIn, autoMuck, locked, watching.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The player's settings at the table and the table's setup.
 */
public class SettingsEvent extends MessageView {
    public int gameId;
    public NamedValue playerInfo;
    public boolean sittingIn;
    public boolean autoMuck;
    public boolean locked;
    public boolean watching;

    @Override
    public int getTypeId() {
        return 1212;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(gameId);
        // playerInfo uses NamedValue's own format and must be non-null here; each boolean after it
        // takes one byte.
        playerInfo.write(out);
        out.writeBoolean(sittingIn);
        out.writeBoolean(autoMuck);
        out.writeBoolean(locked);
        out.writeBoolean(watching);
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        gameId = in.readInt();
        playerInfo = new NamedValue(in);
        sittingIn = in.readBoolean();
        autoMuck = in.readBoolean();
        locked = in.readBoolean();
        watching = in.readBoolean();
    }
}
