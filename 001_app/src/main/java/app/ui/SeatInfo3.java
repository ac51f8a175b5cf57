package app.ui;

import java.io.Serializable;

/**
 * The player field is transient, so it is null after deserialization; seat, status and chips are
 * serialized.
 */
public class SeatInfo3 implements Serializable {

  /** The # of this seat. */
  public int seat = 0;

  /** The player at this seat. */
  public transient NameFilter player = null;

  /* The status of this seat. */
  public byte status;

  public int chips;

  public void setSeat(int s) {
    seat = s;
  }

  public int getSeat() {
    return seat;
  }

  public NameFilter getPlayer() {
    return player;
  }

  public byte getStatus() {
    return status;
  }

  public int getChips() {
    return chips;
  }
}
