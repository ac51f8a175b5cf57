/*
 * Describes one table and reads and writes it on a data stream, packing the seat count and three
 * flags into a single byte.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class TableInfo
{
	private int tableId;

	private String tableName; //table name
	private TableSlot slot; //table slot
	private int minBuyIn;
	private int seatCount; //number of seats at table
	private Amount2 gameConfig;
	private int dealerSeat;
	private int blindLevel;
	private boolean active;

	private boolean locked; //locked

	private NameFilter rakeConfig;
	private volatile boolean dirty;

	public int getTableId()
	{
		return tableId;
	}

	public String getTableName()
	{
		return tableName;
	}

	public TableSlot getSlot()
	{
		return slot;
	}

	/** The number of players seated at the table. */
	public int getSeatCount()
	{
		return seatCount;
	}

	/**
	 * Activating marks the table dirty. Deactivating clears dirty and marks the slot unresolved,
	 * which needs a non-null slot.
	 */
	public void setActive( boolean active )
	{
		this.active = active;
		this.dirty = active;
		if( !dirty )
			slot.setResolved(false);
	}

	public void setTableId( int id )
	{
		this.tableId = id;
		setActive(true);
	}

	public void readFrom( DataInputStream in ) throws IOException
	{
		// setTableId also calls setActive(true), but active is overwritten below by the packed
		// flag byte.
		setTableId( in.readInt() );
		tableName = in.readUTF();
		slot = new TableSlot( in );
		minBuyIn = in.readUnsignedByte();
		dealerSeat = in.readByte();
		blindLevel = in.readUnsignedByte();

		// packed byte: seat count in the high nibble, then flags
		int b1 = in.readUnsignedByte();
		seatCount = ( b1 & 0xF0 ) >> 4;
		active = ( b1 & 0x4 ) != 0;
		locked = ( b1 & 0x2 ) != 0;
		boolean isSet = ( b1 & 0x1 ) != 0;
		// When the flag bit is clear, no filter follows in the stream and NameFilter.ALL is used.
		if( isSet )
			rakeConfig = new NameFilter( in );
		else
			rakeConfig = NameFilter.ALL;

		gameConfig = new Amount2( in );
	}

	public void writeTo( DataOutputStream out ) throws IOException
	{
		out.writeInt( getTableId() );
		out.writeUTF( tableName );
		slot.writeTo( out );
		out.writeByte( minBuyIn );

		out.writeByte( dealerSeat );
		out.writeByte( blindLevel );

		boolean hasExcludes = rakeConfig != null && !rakeConfig.isEmpty();
		// The seat count must fit in four bits to round-trip. Example: 9 seats, active, not
		// locked, with excludes gives 0x90 + 0x4 + 0x1 = 0x95.
		out.writeByte( (seatCount << 4) +
				(active ? 0x4 : 0) +
				(locked ? 0x2 : 0) +
				(hasExcludes ? 0x1 : 0) );

		if( hasExcludes )
			rakeConfig.write( out );
		gameConfig.write( out );
	}
}
