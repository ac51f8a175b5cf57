/*
 * Holds one schedule level read from a binary stream: game and stake types, level index, schedule
 * id, blind amount, ante and an optional description. readFrom and writeTo share one field order,
 * and describe, getLevelName and toString turn the fields into display text.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ScheduleRecord implements Cloneable {
  private static final Log LOG = LogFactory.getLog(ScheduleRecord.class);

  @Override
  public ScheduleRecord clone() {
    // Object.clone copies fields shallowly; all are ints or an immutable String, so nothing
    // mutable is shared.
    try {
      return (ScheduleRecord) super.clone();
    } catch (CloneNotSupportedException e) {
      LOG.error("Unable to clone ScheduleRecord object");
      throw new Error(
          "Unable to clone ScheduleRecord object");
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ScheduleRecord) {
      ScheduleRecord scheduleRecord = (ScheduleRecord) o;
      // gameType is not compared, so records differing only in game type are equal.
      return
          levelIndex == scheduleRecord.levelIndex
              && scheduleId == scheduleRecord.scheduleId
              && blindAmount == scheduleRecord.blindAmount
              && ante == scheduleRecord.ante
              && stakeType == scheduleRecord.stakeType
              && description.equals(scheduleRecord.description);
    } else {
      return false;
    }
  }

  public String describe() {
    String value;
    // A non-empty description wins; otherwise text is built from game and stake type, and
    // combinations not listed yield an empty string.
    if (this.description.length() != 0) {
      value = this.description;
    } else {
      String s = HandText.formatGameString(
          new TableSlot(
              1, 2, this.stakeType,
              Amount2.fromWholeDollars(this.blindAmount),
              Amount2.fromWholeDollars(this.ante),
              8),
          "S");
      value = "";
      switch (this.gameType) {
        case 1:
        case 2:
        case 3:
        case 8:
        case 11:
          switch (this.stakeType) {
            case 1:
              value += "Limits " + s;
              break;
            case 2:
            case 3:
            case 4:
            case 5:
              value += "Blinds " + s;
              break;
          }
          break;
        case 4:
        case 5:
        case 6:
        case 7:
        case 12:
        case 13:
          switch (this.stakeType) {
            case 1:
              value += "Limits " + s;
              break;
            case 2:
            case 3:
            case 4:
            case 5:
              // Bring-in is half the blind, rounded down, but at least 1: blind 5 gives 2, blind 1
              // gives 0 and becomes 1.
              int i = this.blindAmount / 2;
              if (i == 0) {
                i = 1;
              }
              value += "Ante " + this.ante + ", bring-in " + i;
              break;
          }
          break;
      }
    }
    return value;
  }

  public long getDurationMillis() {
    // Widening to long before multiplying matters: 2000000000 seconds times 1000 is 2e12, far past
    // the int limit.
    return (long) getDurationSeconds() * 1000L;
  }

  public int getDurationSeconds() {
    // scheduleId doubles as the duration in seconds, except the two ids tested by isAlwaysSchedule
    // and isNeverSchedule, which both map to 2000000000.
    if (this.scheduleId == 1966020) {
      return 2000000000;
    } else if (this.scheduleId == 1966019) {
      return 2000000000;
    } else {
      return this.scheduleId;
    }
  }

  public int getAnte() {
    return this.ante;
  }

  public int getBlindAmount() {
    return this.blindAmount;
  }

  public int getScheduleId() {
    return this.scheduleId;
  }

  public int getLevelIndex() {
    return this.levelIndex;
  }

  public String getLevelName() {
    String value;
    // 255 means no name; otherwise the index is shifted by one, so index 0 is passed as 1.
    if (this.levelIndex != 255) {
      value = DataStreamUtil.toRoman(this.levelIndex + 1);
    } else {
      value = "";
    }
    return value;
  }

  public boolean isAlwaysSchedule() {
    return this.scheduleId == 1966020;
  }

  public boolean isNeverSchedule() {
    return this.scheduleId == 1966019;
  }

  public void readFrom(DataInputStream dataInputStream)
      throws IOException {
    // Three unsigned bytes (0 to 255), three ints and a modified-UTF-8 string, in the same order
    // writeTo uses; changing one side breaks the other.
    this.gameType = dataInputStream.readUnsignedByte();
    this.stakeType = dataInputStream.readUnsignedByte();
    this.levelIndex = dataInputStream.readUnsignedByte();
    this.scheduleId = dataInputStream.readInt();
    this.blindAmount = dataInputStream.readInt();
    this.ante = dataInputStream.readInt();
    this.description = dataInputStream.readUTF();
  }

  public void setLevelIndex(int levelIndex) {
    this.levelIndex = levelIndex;
  }

  @Override
  public String toString() {
    if (isAlwaysSchedule()) {
      return "#:" + describe();
    } else if (isNeverSchedule()) {
      return "?:" + describe();
    }
    return getScheduleId() + ":" + describe();
  }

  public void writeTo(DataOutputStream dataOutputStream)
      throws IOException {
    // writeByte keeps only the low 8 bits, so a game type, stake type or level index above 255
    // does not survive a round trip.
    dataOutputStream.writeByte(this.gameType);
    dataOutputStream.writeByte(this.stakeType);
    dataOutputStream.writeByte(this.levelIndex);
    dataOutputStream.writeInt(this.scheduleId);
    dataOutputStream.writeInt(this.blindAmount);
    dataOutputStream.writeInt(this.ante);
    dataOutputStream.writeUTF(this.description);
  }

  private int gameType;

  private int stakeType;

  private int levelIndex;

  private int scheduleId;

  private int blindAmount;

  private int ante;

  private String description;
}
