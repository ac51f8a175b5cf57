/*
 * Tournament message that names a table, a sound and a volume, carried as an int followed by two
 * bytes. readFrom takes the two bytes unsigned, so soundId and volume come back in the range 0 to
 * 255, while writeTo keeps only the low eight bits of each value.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PlaySoundEvent extends TournamentEvent {

  private int tableId;
  private int soundId;
  private int volume;

  @Override
  public int getTypeId() {
    return 314503;
  }

  public int getVolume() {
    return volume;
  }

  public int getSoundId() {
    return soundId;
  }

  public int getTableId() {
    return tableId;
  }

  @Override
  public void readFrom(DataInputStream in) throws IOException {
    this.tableId = in.readInt();
    this.soundId = in.readUnsignedByte();
    this.volume = in.readUnsignedByte();
  }

  @Override
  public String toString() {
    return "TournamentEvent.PlaySound[ " + soundId + " ]";
  }

  @Override
  public void writeTo(DataOutputStream out) throws IOException {
    out.writeInt(tableId);
    out.writeByte(soundId);
    out.writeByte(volume);
  }

}
