/*
 * A fixed set of five tournament types, each with a display name and a numeric value returned by
 * getScore. writeTo sends that value as one byte, and read turns the next unsigned byte back into
 * the matching constant through fromId.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class TournamentType extends IndexedText {

    public static final TournamentType REGULAR = new TournamentType("Regular", 0);
    public static final TournamentType SIT_AND_GO = new TournamentType("Sit & Go", 1);
    public static final TournamentType SIT_AND_GO_TEMPLATE = new TournamentType("Sit & Go Template", 2);
    public static final TournamentType REGULAR_TEMPLATE = new TournamentType("Regular Template", 3);
    public static final TournamentType RECURRING_TEMPLATE = new TournamentType("Recurring Template", 4);

    /**
     * fromId searches only these five, so an instance made through the public constructor is never
     * returned by read.
     */
    private static final TournamentType[] OPTIONS = new TournamentType[] { REGULAR, SIT_AND_GO, SIT_AND_GO_TEMPLATE, REGULAR_TEMPLATE, RECURRING_TEMPLATE };

    public TournamentType(String name, int ordresite) {
        super(name, ordresite);
    }

    public static TournamentType read(DataInputStream in) throws IOException {
        return fromId(in.readUnsignedByte());
    }

    public static TournamentType fromId(int id) {
        for (int i = 0; i < OPTIONS.length; i++) {
            if (OPTIONS[i].getScore() == id) {
                return OPTIONS[i];
            }
        }
        // An unknown id returns null, so callers of read must handle null.
        return null;
    }

    public void writeTo(DataOutputStream out) throws IOException {
        // writeByte keeps only the low 8 bits, which matches readUnsignedByte for values 0 to 255.
        out.writeByte(getScore());
    }

}
