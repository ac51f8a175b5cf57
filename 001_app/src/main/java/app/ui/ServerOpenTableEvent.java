/*
 * A tournament event that carries a tournament id, a server id and a table setup, and that is read
 * from and written to data streams.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ServerOpenTableEvent extends TournamentEvent {

  private int tournamentId;
  private byte serverId;
  private NamedValue tableSetup;

  @Override
  public int getTypeId() {
    return 314505;
  }

  public NamedValue getTableSetup() {
    return tableSetup;
  }

  /**
   * Reads a four-byte int, then one byte, then the table setup. writeTo writes the same fields in
   * the same order, so a written event reads back intact.
   */
  @Override
  public void readFrom(DataInputStream dataInputStream) throws IOException {
    tournamentId = dataInputStream.readInt();
    serverId = dataInputStream.readByte();
    tableSetup = new NamedValue(dataInputStream);
  }

  @Override
  public String toString() {
    String str = "TournamentEvent.ServerOpenTable[ ";
    str += "tournamentId = " + tournamentId + ", ";
    str += "serverId = " + serverId + ", ";
    str += "tableSetup = " + tableSetup + " ]";
    return str;
  }

  /**
   * tableSetup is set only by readFrom, so writing needs a prior read.
   */
  @Override
  public void writeTo(DataOutputStream dataOutputStream) throws IOException {
    dataOutputStream.writeInt(tournamentId);
    dataOutputStream.writeByte(serverId);
    tableSetup.write(dataOutputStream);
  }
}
