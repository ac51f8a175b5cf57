/*
 * A TournamentEvent carrying a seat, a TableTypeFilter, a username, a remember flag and a
 * password. readFrom and writeTo use the same field order: int, filter, UTF, boolean, UTF. An
 * event written by one side therefore reads back field for field on the other.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class RegisterEvent extends TournamentEvent {

    private int seat = 0;
    private TableTypeFilter clientInfo;
    private String username;
    private boolean remember;
    private String password;

    /**
     * Leaves clientInfo, username and password null, so writeTo throws NullPointerException until
     * readFrom or the full constructor has set them.
     */
    public RegisterEvent() {}

    public RegisterEvent(int seat, TableTypeFilter clientInfo, String username, boolean remember, String password) {
        this.seat = seat;
        this.clientInfo = clientInfo;
        this.username = username;
        this.remember = remember;
        this.password = password;
    }

    /**
     * The fixed type id 314014 identifies this event kind.
     */
    @Override
    public int getTypeId() { return 314014; }

    public int getSeat() { return seat; }

    @Override
    public void readFrom(DataInputStream dis) throws IOException {
        seat = dis.readInt();
        // The filter is read by TableTypeFilter.read and written by writeIndex, so those two must
        // stay paired.
        this.clientInfo = TableTypeFilter.read(dis);
        username = dis.readUTF();
        remember = dis.readBoolean();
        password = dis.readUTF();
    }

    @Override
    public String toString() {
        return "RegisterEvent[ " + seat + ", " + username + " ]";
    }

    @Override
    public void writeTo(DataOutputStream dos) throws IOException {
        dos.writeInt(seat);
        this.clientInfo.writeIndex(dos);
        dos.writeUTF(username);
        dos.writeBoolean(remember);
        dos.writeUTF(password);
    }
}
