package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The user's answer to a tournament deal (TournamentDealEvent): accepted or not (declined, closed or timed out).
 */
public class DealAnswerRequest extends TableRequest2 {
    public boolean accepted;

    public DealAnswerRequest() {
    }

    public DealAnswerRequest(boolean accepted) {
        this.accepted = accepted;
    }

    @Override
    public String toString() {
        return "TableRequest.DealAnswerRequest";
    }

    @Override
    public int getTypeId() {
        return 2005;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeBoolean(accepted);
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        accepted = in.readBoolean();
    }
}
