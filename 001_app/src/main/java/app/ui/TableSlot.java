/*
 * Describes a game slot by kind, level, group, two amounts and a weight, and orders and compares
 * slots by those six values. It reads and writes them on a data stream, with the flags and three
 * small fields packed into one 16-bit header. A resolved flag is set whenever either amount is
 * replaced and can be cleared from outside.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;

public class TableSlot
	implements Comparable, Serializable
{
	private final int kind;
	private final int level;
	private final int group;
	private Amount2 primaryAmount;
	private Amount2 anteAmount;
	private final int weight;
	private String label = null;
	private final boolean flagA;
	private final boolean flagB;
	private boolean enabled;
	private volatile boolean resolved;

	/**
	 * The short constructors use level 0, zero amounts and weight 8. The six-argument constructor
	 * leaves both flags off and the game enabled.
	 */
	public TableSlot( int kind )
	{
		this( kind, 0, 0, Amount2.ZERO, Amount2.ZERO, 8 );
	}

	public TableSlot( int kind, int group )
	{
		this( kind, 0, group, Amount2.ZERO, Amount2.ZERO, 8 );
	}

	public TableSlot( int kind, int level, int group, Amount2 primaryAmount, Amount2 anteAmount, int weight )
	{
		this( kind, level, group, primaryAmount, anteAmount, weight, false, false, true );
	}

	public TableSlot( int kind, int level, int group, Amount2 primaryAmount, Amount2 anteAmount,
								int weight, boolean flagA, boolean flagB, boolean isGameEnabled )
	{
		this.kind = kind;
		this.level = level;
		this.group = group;
		this.primaryAmount = primaryAmount;
		this.anteAmount = anteAmount;
		this.weight = weight;
		this.flagA = flagA;
		this.flagB = flagB;
		this.enabled = isGameEnabled;
		resolved = false;
	}

	public TableSlot(DataInputStream in) throws IOException
	{
		// packed header: two flags, then group, level and kind nibbles
		int header = in.readUnsignedShort();
		// Bits 13 and 12 hold the flags, and group, level and kind get four bits each, so each
		// must lie in 0 to 15. Example: kind 14, level 2, group 1 with flagA set is 0x1000 + 0x100
		// + 0x20 + 0xE = 0x112E.
		flagB = ( header & 0x2000 ) != 0;
		flagA = ( header & 0x1000 ) != 0;
		group = ( header & 0x0f00 ) >> 8;
		level = ( header & 0x00f0 ) >> 4;
		kind = ( header & 0x000f );
		primaryAmount = new Amount2( in );
		anteAmount = new Amount2( in );
		weight = in.readUnsignedByte();
		// enabled is not in the stream, so every deserialized slot is enabled, and its label stays
		// null.
		enabled = true;
	}

	/**
	 * Orders by kind, level, group, primary amount, ante and weight in turn; the first difference
	 * decides.
	 */
	public int compareTo( Object arg0 )
	{
		TableSlot game = (TableSlot) arg0;
		if( kind < game.kind )
			return -1;
		if( kind > game.kind )
			return 1;

		if( level < game.level )
			return -1;
		if( level > game.level )
			return 1;

		if( group < game.group )
			return -1;
		if( group > game.group )
			return 1;

		if( Amount2.lessThan( primaryAmount, game.primaryAmount ) )
			return -1;
		if( Amount2.greaterThan( primaryAmount, game.primaryAmount ) )
			return 1;

		if( Amount2.lessThan( anteAmount, game.anteAmount ) )
			return -1;
		if( Amount2.greaterThan( anteAmount, game.anteAmount ) )
			return 1;

		if( weight < game.weight )
			return -1;
		if( weight > game.weight )
			return 1;

		return 0;
	}

	/**
	 * Equality follows compareTo, so the flags, enabled, label and resolved do not count. hashCode
	 * uses the same six values.
	 */
	public boolean equals( Object o )
	{
		return compareTo( o ) == 0;
	}

	public Amount2 getAnte()
	{
		return this.anteAmount;
	}

	public int getKind()
	{
		return kind;
	}

	public int getLevel()
	{
		return level;
	}

	public Amount2 getPrimaryAmount()
	{
		return primaryAmount;
	}
	
	public int getGroup()
	{
		return group;
	}
	
	public int getWeight()
	{
		return weight;
	}

	public int hashCode()
	{
		int result = 17;
		result = 37 * result + kind;
		result = 37 * result + level;
		result = 37 * result + group;
		result = 37 * result + primaryAmount.hashCode();
		result = 37 * result + anteAmount.hashCode();
		result = 37 * result + weight;

		return result;
	}

	public boolean isPendingFlagA()
	{
		// Both pending checks read flagB and split it by whether kind is 14.
		return flagB && !isKindFourteen();
	}

	public boolean isPendingFlagB()
	{
		return flagB && isKindFourteen();
	}

	public boolean isFlagA()
	{
		return flagA;
	}

	public boolean isKindFourteen()
	{
		return kind == 14;
	}
	
	public void setAnte( Amount2 ante )
	{
		this.anteAmount = ante;
		setResolved( true );
	}
	
	public void setResolved( boolean arg )
	{
		this.resolved = arg;
	}

	public void setPrimaryAmount( Amount2 m )
	{
		this.primaryAmount = m;
		setResolved( true );
	}
	
	public String toString()
	{
		String result = HandText.formatGameString( this, "nnllmmss" );
		if( !anteAmount.isZero() )
			result += " ante: " + anteAmount;

			return result;
	}
	
	public void writeTo(DataOutputStream out) throws IOException
	{
		out.writeShort( (flagB ? 1 << 13 : 0) +
				(flagA ? 1 << 12 : 0) + (group << 8) + (level << 4) + kind );

		primaryAmount.write( out );
		anteAmount.write( out );
		out.writeByte( weight );
	}
	
	public static boolean sameKind( int a, int b )
	{
		// Besides equal values, only the ordered pairs (2,3), (4,5) and (6,7) match, so
		// sameKind(3, 2) is false.
		return a == b ||
			a == 2 && b == 3 ||
			a == 4 && b == 5 ||
			a == 6 && b == 7;
	}
}
