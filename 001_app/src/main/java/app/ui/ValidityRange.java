/*
 * An immutable pair of ints, validAfter and validBefore, read and written as two ints in that
 * order. Equality and hashCode are by value, and describe gives a Roman-numeral label. EMPTY (0,
 * 0) describes as an empty string.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ValidityRange {
    public static final ValidityRange EMPTY = new ValidityRange(0, 0);

    private final int validAfter;
    private final int validBefore;

    public ValidityRange(int validAfter, int validBefore) {
        this.validAfter = validAfter;
        this.validBefore = validBefore;
    }

    /**
     * Reads in the same order that write uses; throws EOFException if the stream ends first.
     */
    public ValidityRange(DataInputStream in) throws IOException {
        validAfter = in.readInt();
        validBefore = in.readInt();
    }

    public boolean equals(Object o) {
        if (!(o instanceof ValidityRange))
            return false;
        ValidityRange that = (ValidityRange) o;
        return this.validAfter == that.validAfter &&
                this.validBefore == that.validBefore;
    }

    /**
     * EMPTY is checked first so (0, 0) does not reach the range cases. For example, (2, 3) gives
     * "After " plus toRoman(3); (2, 4) gives toRoman(4); (2, 6) gives toRoman(4) + " - " +
     * toRoman(6).
     */
    public String describe() {
        if (equals(EMPTY)) return "";
        if (validBefore - validAfter == 1)
            return "After " + DataStreamUtil.toRoman(validAfter + 1);
        if (validBefore - validAfter == 2)
            return DataStreamUtil.toRoman(validAfter + 2);
        return DataStreamUtil.toRoman(validAfter + 2) + " - "
            + DataStreamUtil.toRoman(validBefore);
    }

    public int hashCode() {
        // Built from the same two fields as equals, so equal ranges hash alike; (1, 2) gives 37 *
        // (629 + 1) + 2 = 23312.
        return 37 * (37 * 17 + validAfter) + validBefore;
    }

    public String toString() {
        return "validAfter = " + validAfter + ", " +
                "validBefore = " + validBefore;
    }

    public void write(DataOutputStream out) throws IOException {
        out.writeInt(validAfter);
        out.writeInt(validBefore);
    }
}
