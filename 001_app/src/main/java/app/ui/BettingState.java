/*
 * Selection item of type 4 holding six Amount2 betting figures and an all-in flag, exchanged over
 * data streams. readFrom and writeTo handle the superclass part first, then the fields in one
 * shared order, so the two methods must change together.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class BettingState extends SelectionItem
{
	private Amount2 current, bet, raise, previous, call, potAfterCall;
	private boolean allIn;
	
	public boolean equals( Object o )
	{
		if( o instanceof BettingState )
		{
			BettingState s = (BettingState) o;
			// Every field is compared, so both objects need non-null amounts, as readFrom leaves
			// them; the superclass check comes last.
			return s.current.equals( current )
				&& s.bet.equals( bet )
				&& s.raise.equals( raise )
				&& s.previous.equals( previous )
				&& s.call.equals( call )
				&& s.potAfterCall.equals( potAfterCall )
				&& s.allIn == allIn
				&& super.equals( o );
		}
		
		return false;
	}

	@Override
	public int getType()
	{
		return 4;
	}
	
	public Amount2 getCurrent()
	{
		return current;
	}

	public Amount2 getCall()
	{
		return call;
	}

	public Amount2 getRaise()
	{
		return raise;
	}
	
	public Amount2 getBet()
	{
		return bet;
	}

	public Amount2 getPotAfterCall()
	{
		return potAfterCall;
	}

	public Amount2 getPrevious()
	{
		return previous;
	}

	public boolean isAllIn()
	{
		return allIn;
	}
	
	@Override
	public void readFrom( DataInputStream in ) throws IOException
	{
		super.readFrom( in );
		current = new Amount2( in );
		bet = new Amount2( in );
		raise = new Amount2( in );
		previous = new Amount2( in );
		call = new Amount2( in );
		potAfterCall = new Amount2( in );
		allIn = in.readBoolean();
	}

	public String toString()
	{
		// Only bet, raise, call and pot after call are shown; when all-in, ai is attached straight
		// after the raise.
		String x = "(" + bet + " - " + raise; 
		if( allIn )
			x += "ai";
		
		x += " , call = " + call + ", pot after call = " + potAfterCall + ")"; 
		return super.toString() + x;
	}
	
	@Override
	public void writeTo( DataOutputStream out ) throws IOException
	{
		super.writeTo( out );
		current.write( out );
		bet.write( out );
		raise.write( out );
		previous.write( out );
		call.write( out );
		potAfterCall.write( out );
		// The flag is the final value of the record, and readFrom reads it last.
		out.writeBoolean( allIn );
	}

}
