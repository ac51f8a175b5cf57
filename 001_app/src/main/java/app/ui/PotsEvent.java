/*
 * Carries the table's pots as three groups, each a seats array and an amounts array, with type id
 * 1102. writeTo and readFrom walk the groups in the same order: first, second, third, with the
 * seats before the amounts in each group. The stream has no field tags, so changing the order on
 * only one side shifts every later field.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The pots of the table, three groups of seats with their amounts.
 */
public class PotsEvent extends MessageView {
    public int[] firstSeats;
    public Amount2[] firstAmounts;
    public int[] secondSeats;
    public Amount2[] secondAmounts;
    public int[] thirdSeats;
    public Amount2[] thirdAmounts;

    @Override
    public int getTypeId() {
        return 1102;
    }

    @Override
    public void writeTo(DataOutputStream out) throws IOException {
        writeIntArray(out, firstSeats);
        writeItemArray(out, firstAmounts);
        writeIntArray(out, secondSeats);
        writeItemArray(out, secondAmounts);
        writeIntArray(out, thirdSeats);
        writeItemArray(out, thirdAmounts);
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        firstSeats = readIntArray(in);
        firstAmounts = readItemArray(in);
        secondSeats = readIntArray(in);
        secondAmounts = readItemArray(in);
        thirdSeats = readIntArray(in);
        thirdAmounts = readItemArray(in);
    }
}
