package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ServerOpenTableEvent extends Message {

  private int tournamentId;
  private byte serverId;
  private TableContext tableSetup;

  @Override
  public int getMessageId() {
    return 314505;
  }

  public TableContext getTableSetup() {
    return tableSetup;
  }

  @Override
  public void readFrom(DataInputStream dataInputStream) throws IOException {
    tournamentId = dataInputStream.readInt();
    serverId = dataInputStream.readByte();
    tableSetup = new TableContext(dataInputStream);
  }

  @Override
  public String toString() {
    String str = "TournamentEvent.ServerOpenTable[ ";
    str += "tournamentId = " + tournamentId + ", ";
    str += "serverId = " + serverId + ", ";
    str += "tableSetup = " + tableSetup + " ]";
    return str;
  }

  @Override
  public void writeTo(DataOutputStream dataOutputStream) throws IOException {
    dataOutputStream.writeInt(tournamentId);
    dataOutputStream.writeByte(serverId);
    tableSetup.write(dataOutputStream);
  }
}
