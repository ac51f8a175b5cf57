/*
 * Tournament event carrying one table id; readFrom and writeTo move it as a single big-endian
 * four-byte int, so both sides must agree on that layout, and an instance that has not been read
 * reports -1.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CloseTableEvent extends TournamentEvent
{

	private int tableId;

	public CloseTableEvent()
	{
	    tableId = -1;
	}

	@Override
	public int getTypeId()
	{
		return 0x0004caa1;
	}

	public int getTableId()
	{
		return tableId;
	}

	@Override
	public void readFrom(DataInputStream in) throws IOException
	{
		tableId = in.readInt();
	}

	@Override
	public String toString()
	{
		return "TournamentEvent.CloseTable[ " + tableId + " ]";
	}

    @Override
    public void writeTo(DataOutputStream out) throws IOException
    {
        out.writeInt(tableId);
    }

}
