/*
 * Holds one seat of a table slot, with its registration status and a version number. It serializes
 * these fields to and from a data stream in a fixed order.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PlayerSeat2 {
	private TableSlot slot;
	private int seatIndex;
	private RegistrationStatus status;
	private int version;

	/**
	 * A new seat starts as NOT_REGISTERED at version 0.
	 */
	public PlayerSeat2(TableSlot slot, int seatIndex) {
		this.slot = slot;
		this.seatIndex = seatIndex;
		status = RegistrationStatus.NOT_REGISTERED;
		this.version = 0;
	}

	/**
	 * Reads the slot, version, seat index and status name in the same order writeTo writes them.
	 * Changing one side without the other breaks the format.
	 */
	public PlayerSeat2(DataInputStream in ) throws IOException {
		slot = new TableSlot( in );
		version = in.readInt();
		seatIndex = in.readInt();
		status = RegistrationStatus.valueOf( in.readUTF() );
	}
	
	public TableSlot getSlot() {
		return this.slot;
	}

	public int getSeatIndex() {
		return seatIndex;
	}
	
	public RegistrationStatus getStatus() {
		return status;
	}
	

	public void setStatus( RegistrationStatus status ) {
		this.status = status;
	}
	
	public String toString() {
		return slot + "," + seatIndex + "," + status;
	}
	
	public void writeTo(final DataOutputStream out) throws IOException
	{
		slot.writeTo(out); 
		out.writeInt(version);  
		out.writeInt(seatIndex);    
		out.writeUTF(status.toString());     
	}

	/**
	 * Identity is the slot plus the seat index only, matching equals. Status and version are left
	 * out, so a seat keeps its hash while they change. For a null slot and seat 3, the result is
	 * 31*(31*1+0)+3 = 964.
	 */
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ( ( slot == null ) ? 0 : slot.hashCode() );
		result = prime * result + seatIndex;
		return result;
	}

	public boolean equals( Object obj )
	{
		if( this == obj )
			return true;
		if( obj == null )
			return false;
		if( getClass() != obj.getClass() )
			return false;
		final PlayerSeat2 other = (PlayerSeat2) obj;
		if( slot == null )
		{
			if( other.slot != null )
				return false;
		}
		else if( !slot.equals( other.slot ) )
			return false;
		if( seatIndex != other.seatIndex )
			return false;
		return true;
	}

	/**
	 * Returns the version.
	 *
	 * @return version
	 */
	public int getVersion() {
		return version;
	}

	/**
	 * Updates the version.
	 *
	 * @param version new version
	 */
	public void setVersion(int version) {
		this.version = version;
	}

}
