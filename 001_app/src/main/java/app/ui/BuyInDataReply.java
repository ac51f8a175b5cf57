package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** The user's buy-in limits at a table: the chips one may still buy, the minimum, the most one may pay (or a ReservedValues state) and the default. */
public class BuyInDataReply extends TableServerReply {
    public Amount2 maxChips;
    public Amount2 minAmount;
    public Amount2 costLimit;
    public Amount2 fullAmount;

    @Override
    public String toString() {
        return "TableServerReply.BuyInDataReply";
    }

    @Override
    public int getTypeId() {
        return 0x900;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        maxChips.write(out);
        minAmount.write(out);
        costLimit.write(out);
        fullAmount.write(out);
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        maxChips = new Amount2(in);
        minAmount = new Amount2(in);
        costLimit = new Amount2(in);
        fullAmount = new Amount2(in);
    }
}
