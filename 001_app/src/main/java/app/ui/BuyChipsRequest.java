package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** The seated user buys chips for the amount from the balance; answered by a BuyChipsResultReply. */
public class BuyChipsRequest extends TableRequest2 {
    public Amount2 amount;

    public BuyChipsRequest() {
    }

    public BuyChipsRequest(Amount2 amount) {
        this.amount = amount;
    }

    @Override
    public String toString() {
        return "TableServerRequest.BuyChipsRequest";
    }

    @Override
    public int getTypeId() {
        return 2210;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        amount.write(out);
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        amount = new Amount2(in);
    }
}
