/*
 * Carries a user id, a status and a TournamentInfo as the tournament event with type id 314509.
 * writeTo sends the id as an int, the status as one byte, and then the TournamentInfo's own
 * encoding. readFrom reads them back in that order into a newly created TournamentInfo.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class RegistrationChangedFromTournamentArea extends TournamentEvent implements EventMarker {
	private int userId;
	private TournamentInfo registered;
	private int status;

	public TournamentInfo getRegistered() {
		return registered;
	}



	@Override
	public int getTypeId() {

		return 314509;
	}



	public int getStatus() {
		return status;
	}

	@Override
	public void readFrom(DataInputStream dataInputStream) throws IOException {
		userId = dataInputStream.readInt();
		status = dataInputStream.readByte();
		registered = new TournamentInfo();
		registered.read(dataInputStream);
	}

	@Override
	public String toString() {
        return "RegistrationChangedFromTournamentArea[ userId = " + userId + ", registered = " + registered.isRegistered() +  " ]";
    }



	@Override
	public void writeTo(DataOutputStream dataOutputStream) throws IOException {

		dataOutputStream.writeInt(userId);
		dataOutputStream.writeByte(status);
		registered.write(dataOutputStream);
	}
}
