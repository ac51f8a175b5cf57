package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A tournament deal (chop) offered to the players left: their seats and chips, and the seconds to decide; answered by a DealAnswerRequest.
 */
public class TournamentDealEvent extends MessageView {
    public SeatInfo2 deal;

    @Override
    public int getTypeId() {
        return 1149;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        EventData.writeSeatInfos(out, deal.seats);
        out.writeInt(deal.timeLimit);
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        deal = new SeatInfo2();
        deal.seats = EventData.readSeatInfos(in);
        deal.timeLimit = in.readInt();
    }
}
