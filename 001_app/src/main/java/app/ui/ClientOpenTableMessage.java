/*
 * Tournament event carrying a tournament id and table number, serialized as two ints in that
 * order; the no-argument constructor leaves both at zero so an instance can be filled by readFrom.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ClientOpenTableMessage extends TournamentEvent {

    private int tournamentId = 0;
    private int tableNumber = 0;

    public ClientOpenTableMessage() {
        super();
    }

    public ClientOpenTableMessage(int tournamentId, int tableNumber) {
        this();
        this.tournamentId = tournamentId;
        this.tableNumber = tableNumber;
    }

    @Override
    public int getTypeId() {
        return 314020;
    }

    public int getTournamentId() {
        return tournamentId;
    }

    @Override
    public void readFrom(DataInputStream istream) throws IOException {
        // Read order must match writeTo, tournament id first and then table number; swapping
        // either side would exchange the two values without any error.
        tournamentId = istream.readInt();
        tableNumber = istream.readInt();
    }

    @Override
    public String toString() {
        return "TournamentEvent.ClientOpenTable[ tounamentId = " + tournamentId + ", tableNumber " + tableNumber + " ]";
    }

    @Override
    public void writeTo(DataOutputStream ostream) throws IOException {
        ostream.writeInt(this.tournamentId);
        ostream.writeInt(this.tableNumber);
    }

}
