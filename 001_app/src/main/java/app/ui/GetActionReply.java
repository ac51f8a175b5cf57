package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The player's answer to the table's GetActionRequest (2001): the chosen action, sent as the REPLY to that request.
 */
public class GetActionReply extends TableServerReply {
    public PlayerAction action;

    public GetActionReply() {
    }

    public GetActionReply(PlayerAction action) {
        this.action = action;
    }

    @Override
    public String toString() {
        return "TableServerReply.GetActionReply";
    }

    @Override
    public int getTypeId() {
        return 0x8fd;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        action.write(out);
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        action = new PlayerAction(in);
    }
}
