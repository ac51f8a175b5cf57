package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** Asks the table for the user's buy-in limits; answered by a BuyInDataReply. */
public class GetBuyInDataRequest extends TableRequest2 {
    @Override
    public int getTypeId() {
        return 2209;
    }

    @Override
    public String toString() {
        return "TableServerRequest.GetBuyInDataRequest";
    }

    @Override
    public void readFrom(DataInputStream stream) throws IOException {
    }

    @Override
    public void writeTo(DataOutputStream stream) throws IOException {
    }
}
