/*
 * Tournament event carrying one tournament id, written and read as a single big-endian int under
 * protocol type 314012.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class OpenTournamentEvent extends TournamentEvent {
	public int tournamentId;

	public OpenTournamentEvent() {
	}

	public OpenTournamentEvent(final int tournamentId) {
		this.tournamentId = tournamentId;
	}

	/**
	 * Returns the protocol id of this event.
	 */
	@Override
	public int getTypeId() {
		return 314012;
	}

	public int getTournamentId() {
		return tournamentId;
	}

	@Override
	public void readFrom(DataInputStream dis) throws IOException {
		// Reads the four-byte id in the same form writeTo writes it.
		tournamentId = dis.readInt();
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("OpenTournamentEvent[ ");
		sb.append(tournamentId);
		sb.append(" ]");
		return sb.toString();
	}

	@Override
	public void writeTo(DataOutputStream dos) throws IOException {
		dos.writeInt(tournamentId);
	}
}
