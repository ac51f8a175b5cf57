package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class BettingState extends SelectionItem
{
	private Money2 current, bet, raise, previous, call, potAfterCall;
	private boolean allIn;
	
	public boolean equals( Object o )
	{
		if( o instanceof BettingState )
		{
			BettingState s = (BettingState) o;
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
	
	public Money2 getCurrent()
	{
		return current;
	}

	public Money2 getCall()
	{
		return call;
	}

	public Money2 getRaise()
	{
		return raise;
	}
	
	public Money2 getBet()
	{
		return bet;
	}

	public Money2 getPotAfterCall()
	{
		return potAfterCall;
	}

	public Money2 getPrevious()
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
		current = new Money2( in );
		bet = new Money2( in );
		raise = new Money2( in );
		previous = new Money2( in );
		call = new Money2( in );
		potAfterCall = new Money2( in );
		allIn = in.readBoolean();
	}

	public String toString()
	{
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
		out.writeBoolean( allIn );
	}

}
