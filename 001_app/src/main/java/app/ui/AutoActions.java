/*
 * Keeps seven small integer flag slots whose lowest three bits are read and changed one at a time
 * through testBit and setBit, or through the wrappers fixed to bit 0, 1 or 2. readFrom and writeTo
 * move all seven slots as single bytes in index order. Because every slot is changed only by byte
 * reads, bit operations or clearing, it stays within byte range, so a written state reads back
 * equal.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class AutoActions {

	/**
	 * Indexed 0 to 6 by every accessor; an index outside that range throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private final int[] flags = new int[7];
	
	/**
	 * Bitmask table, indexed by bit number
	 */
	
	static private final byte[] bitMasks = { 0x01, 0x02, 0x04 };
	
	public void clearFlag(int index) {
		flags[index] = 0;
	}
	
	@Override
	public boolean equals(Object obj) {
		
		boolean result = false;
		
		if (obj instanceof AutoActions) {
			AutoActions actions = (AutoActions) obj;
			result = true;
			for (int i = 0; i < 7; i++)
				result = result && flags[i] == actions.flags[i];
			
		}
		
		return result;
	}
	
	public boolean isBitOne(int index) {
		return testBit(index, 1);
	}
	
	public boolean isBitTwo(int index) {
		return testBit(index, 2);
	}

	/**
	 * 
	 * @param index
	 * @param bit
	 * @return boolean
	 * 
	 */
	
	public boolean testBit(int index, int bit) {
		
		// Example: slot value 5 (binary 101) with bit 2 gives 5 & 4 = 4, so the result is true.
		return (flags[index] & bitMasks[bit]) != 0;
	}
	
	public boolean isBitZero(int index) {
		return testBit(index, 0);
	}

	/**
	 * Reads the next 7 bytes into @flags
	 * 
	 */
	
	public void readFrom(DataInputStream dis) throws IOException {
		// readByte sign-extends, so a byte 0xF1 is stored as -15; its low bits still test the
		// same.
		for (int i = 0; i < 7; i++)
			flags[i] = dis.readByte();
		
	}

	/**
	 * 
	 * @param index
	 * @param bit
	 * @param state
	 * 
	 */
	
	public void setBit(int index, int bit, boolean state) {
		
		if (state) {
			flags[index] |= bitMasks[bit];
		}
		else {
			// The byte mask is widened to int before ~, so ~0x01 clears only bit 0: 5 becomes 4.
			flags[index] &= ~bitMasks[bit];
		}
	}
	
	public void setBitOne(int index, boolean i) {
		
		setBit(index, 1, i);
	}
	
	public void setBitTwo(int index, boolean i) {
		
		setBit(index, 2, i);
	}
	
	public void setBitZero(int index, boolean state) {
		
		setBit(index, 0, state);
	}
	
	@Override
	public String toString() {
		return "IMBACKState=" + flags[0] + " SONHState=" + flags[1] + " PBNState=" + flags[2] + " NMBState=" + flags[3] + " MuckHandsState="
				+ flags[4] + " MakeDealState=" + flags[6];
	}
	
	public void writeTo(DataOutputStream dos) throws IOException {
		for (int i = 0; i < 7; i++)
			dos.writeByte(flags[i]);
		
	}
}
