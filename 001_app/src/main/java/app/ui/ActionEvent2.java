package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A player's action at the table: the action, the seat, the amount, all-in, and the stack the bet goes to.
 */
public class ActionEvent2 extends MessageView {
    public PlayerAction action;
    public int seat;
    public Amount2 amount;
    public boolean allIn;
    public int timer;

    @Override
    public int getTypeId() {
        return 1101;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        action.write(out);
        out.writeInt(seat);
        amount.write(out);
        out.writeBoolean(allIn);
        out.writeInt(timer);
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        action = new PlayerAction(in);
        seat = in.readInt();
        amount = new Amount2(in);
        allIn = in.readBoolean();
        timer = in.readInt();
    }
}
