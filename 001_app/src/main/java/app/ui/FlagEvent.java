/*
 * Message that carries a byte index and a boolean flag, sent as two bytes with the flag as 1 or 0.
 * Its type id 1234 is also the only id its factory method accepts.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class FlagEvent extends SerializableMessage {

	private boolean flag;
	private byte index;

	public FlagEvent() {
	}

	public FlagEvent(byte index, boolean flag) {
		this.index = index;
		this.flag = flag;
	}

	public boolean isFlag() {
		return flag;
	}

	public int getTypeId() {
		return 1234;
	}

	public void readFrom(DataInputStream in) throws IOException {
		this.index = in.readByte();
		// Any byte other than 1, including 0 and 2, reads back as false.
		this.flag = in.readByte() == 1;
	}

	public void writeTo(DataOutputStream out) throws IOException {
		out.writeByte(index);
		out.writeByte(flag ? 1 : 0);
	}

	public SerializableMessage getItem(int classID) {
		// Acts as a factory. Only id 1234 gives a new empty event, which readFrom then fills. Any
		// other id throws.
		if (classID != 1234) throw new IllegalArgumentException("Cannot create event of type: " + classID);
		return new FlagEvent();
	}

	public int getItemCount() {
		return 1234;
	}

	public int getCapacity() {
		return 1234;
	}

	public byte getValue() {
		return index;
	}
}
