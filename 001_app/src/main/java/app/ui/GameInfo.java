package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The betting options offered to a seated player (table event 1148): ushort n, then n PlayerAction2; buttons
 * (selection 1) when it is the player's turn, pre-select check boxes (selection 2/3) before it.
 */
public class GameInfo extends MessageView {
    public PlayerAction2[] options = new PlayerAction2[0];

    @Override
    public String toString() {
        return "TableEvent.GameInfo";
    }

    @Override
    public int getTypeId() {
        return 1148;
    }

    public int size() {
        return options.length;
    }

    public PlayerAction2 get(int i) {
        return options[i];
    }

    public boolean hasOption(int optionId) {
        for (int i = 0; i < options.length; i++) {
            if (options[i].getOptionId() == optionId) {
                return true;
            }
        }
        return false;
    }

    /** Something is offered. */
    public boolean isReady() {
        return options.length > 0;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeShort(options.length);
        for (int i = 0; i < options.length; i++) {
            options[i].write(out);
        }
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        options = new PlayerAction2[in.readUnsignedShort()];
        for (int i = 0; i < options.length; i++) {
            options[i] = new PlayerAction2();
            options[i].read(in);
        }
    }
}
