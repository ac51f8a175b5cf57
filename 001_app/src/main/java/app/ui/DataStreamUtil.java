/*
 * Converts integers below 1000 to Roman numerals, and writes and reads booleans, dates and
 * nullable strings on data streams. Each read method undoes its matching write method, so calls
 * must be paired in the same order on both ends.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

public final class DataStreamUtil {

	/**
	 * Converts given integer to Roman numeral.
	 */
	public static String toRoman(int i) {
		String r = "";

		// Values above 999 give "???" and zero gives "0". A negative value matches no switch case,
		// so every part stays empty and the result is an empty string.
		if (i > 999)
			r = "???";
		else {
			if (i == 0)
				r = "0";
			else {
				String posH = "";
				String posT = "";
				String posU = "";
				// The value is split into units, tens and hundreds digits: 494 gives u=4, t=9,
				// h=4, which map to "CD" + "XC" + "IV" = "CDXCIV".
				int u = i % 10;
				i = i / 10;
				int t = i % 10;
				int h = i / 10;

				switch (h) {
				case 0:
					break;
				case 1:
					posH = "C";
					break;
				case 2:
					posH = "CC";
					break;
				case 3:
					posH = "CCC";
					break;
				case 4:
					posH = "CD";
					break;
				case 5:
					posH = "D";
					break;
				case 6:
					posH = "DC";
					break;
				case 7:
					posH = "DCC";
					break;
				case 8:
					posH = "DCCC";
					break;
				case 9:
					posH = "CM";
					break;
				}

				switch (t) {
				case 0:
					break;
				case 1:
					posT = "X";
					break;
				case 2:
					posT = "XX";
					break;
				case 3:
					posT = "XXX";
					break;
				case 4:
					posT = "XL";
					break;
				case 5:
					posT = "L";
					break;
				case 6:
					posT = "LX";
					break;
				case 7:
					posT = "LXX";
					break;
				case 8:
					posT = "LXXX";
					break;
				case 9:
					posT = "XC";
					break;
				}

				switch (u) {
				case 0:
					break;
				case 1:
					posU = "I";
					break;
				case 2:
					posU = "II";
					break;
				case 3:
					posU = "III";
					break;
				case 4:
					posU = "IV";
					break;
				case 5:
					posU = "V";
					break;
				case 6:
					posU = "VI";
					break;
				case 7:
					posU = "VII";
					break;
				case 8:
					posU = "VIII";
					break;
				case 9:
					posU = "IX";
					break;
				}

				r = posH + posT + posU;
			}
		}
		return r;
	}

	public static boolean readBoolean( DataInputStream in ) throws IOException
	{
		// Only the byte 1 reads as true, and any other byte reads as false; writeBoolean writes
		// only 1 or 0.
		int b = in.readUnsignedByte();
		return b == 1;
	}
	
	public static Date readDate( DataInputStream in ) throws IOException
	{
		long t = in.readLong();
		// Zero is the null marker written by writeDate, so a date at the epoch itself also reads
		// back as null.
		if( t == 0 )
			return null;
		else
			return new Date( t );
	}
	
	public static String readNullableString( DataInputStream in ) throws IOException
	{
		String result = in.readUTF();
		// The tilde is the null marker written by writeNullableString, so a real one-character "~"
		// string also reads back as null.
		if( result.equals( "~" ) )
			result = null;
		return result;
	}
	

	public static void writeBoolean( DataOutputStream out, boolean b )
		throws IOException
	{
		out.writeByte( b ? 1 : 0 );
	}
	
	public static void writeDate( DataOutputStream out, Date date ) throws IOException
	{
		out.writeLong( date == null ? 0 : date.getTime() );
	}

	public static void writeNullableString( DataOutputStream out, String string ) throws IOException
	{
		if( string == null )
			out.writeUTF( "~" );
		else
			out.writeUTF( string );
	}
}
