/*
 * A tournament event that carries one GameFilter. Its wire form is just that filter's own
 * encoding: readFrom reads it into a fresh GameFilter and writeTo writes it back, so area must be
 * set before writing.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class OpenTournamentAreaEvent
  extends TournamentEvent
{
  public GameFilter area;
  
  public OpenTournamentAreaEvent() {}
  
  public OpenTournamentAreaEvent(GameFilter area)
  {
    this.area = area;
  }
  
  public int getTypeId()
  {
    return 314010;
  }
  
  public void readFrom(DataInputStream in)
    throws IOException
  {
    area = new GameFilter(in);
  }
  
  public String toString()
  {
    return "OpenTournamentAreaEvent";
  }
  
  public void writeTo(DataOutputStream out)
    throws IOException
  {
    area.write(out);
  }
}
