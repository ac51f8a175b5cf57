/*
 * Tournament event with no payload: readFrom and writeTo touch no bytes, so only getTypeId sets it
 * apart from other events.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ServerCloseTournamentAreaEvent extends TournamentEvent
{

	@Override
	public int getTypeId()
	{
		return 0x0004cc8c;
	}

	@Override
	public void readFrom(DataInputStream in) throws IOException
	{
	}

	@Override
	public String toString()
	{
		return "TournamentEvent.ServerCloseTournametArea[ ]";
	}

	@Override
	public void writeTo(DataOutputStream out) throws IOException
	{
	}

}
