/*
 * Lobby message 1033 whose only payload is a NamedValue seat, written and read in NamedValue's own
 * stream form. getSeat returns it, and it is null until it is read or assigned.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ViewSeatEvent extends LobbyEvent {

  public NamedValue seat;

  @Override
  public int getTypeId() {
    return 1033;
  }

  @Override
  public void writeTo(DataOutputStream out) throws IOException {
    seat.write(out);
  }

  @Override
  public void readFrom(DataInputStream in) throws IOException {
    seat = new NamedValue(in);
  }

  public NamedValue getSeat() {
    return seat;
  }

}
