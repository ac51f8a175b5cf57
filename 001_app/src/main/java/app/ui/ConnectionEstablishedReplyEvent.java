/*
 * Carries a tournament id and a list of player entries, read from and written to a data stream in
 * one layout: a long id, a short count, then each NamedValue2 entry in turn.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A tournament event.
 */

public class ConnectionEstablishedReplyEvent extends TournamentEvent {

  private long tournamentId;

  private List players = new ArrayList();

  public long getTournamentId() {
    return tournamentId;
  }

  public int getTypeId() {
    return 314504;
  }

  public void readFrom(DataInputStream stream) throws IOException {

    tournamentId = stream.readLong();
    // Clearing first lets one instance be reused for several reads without keeping entries from
    // earlier ones.
    players.clear();
    // The count is a signed short; a negative value makes the loop read no entries.
    int len = stream.readShort();
    for (int i = 0; i < len; i++) {
      players.add(new NamedValue2(stream));
    }
  }

  public List getPlayers() {
    return players;
  }

  public String toString() {

    return "TournamentEvent.ConnectionEstablishedReplyEvent[ " + tournamentId + " ]";
  }

  public void writeTo(DataOutputStream out) throws IOException {
    out.writeLong(tournamentId);
    out.writeShort(players.size());
    for (Iterator i = players.iterator(); i.hasNext();) {
      ((NamedValue2) i.next()).write(out);
    }
  }
}
