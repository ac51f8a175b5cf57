/*
 * Adds a name, a TableSlot and a byte rank to an integer kept by the ValueHolder base, and reads
 * and writes all four to a data stream in one fixed order.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class NamedValue extends ValueHolder {
	private final String name;
	private final TableSlot details;
	private byte rank;

	public NamedValue(int id, String name, TableSlot details) {
		super(id);
		this.name = name;
		this.details = details;
	}

	/**
	 * The read order must match write: int, UTF name, slot, then the rank byte.
	 */
	public NamedValue(DataInputStream data) throws IOException {
		super(data.readInt());
		name = data.readUTF();
		details = new TableSlot(data);
		rank = data.readByte();
	}

	@Override
	public String toString() {
		return getName() + "(" + getRank() + ")";
	}

	public TableSlot getDetails() {
		return details;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns the base-class integer given as id, not the rank byte field, which getRankValue
	 * returns.
	 */
	public int getRank() {
		return getValue();
	}

	public void write(DataOutputStream data) throws IOException {
		data.writeInt(getRank());
		data.writeUTF(name);
		details.writeTo(data);
		data.writeByte(rank);
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if ((other == null) || (getClass() != other.getClass())) {
			return false;
		}

		NamedValue that = (NamedValue) other;
		// Equality and hashCode cover the rank byte, the name and the details, but not the
		// base-class integer.
		if (rank != that.rank) {
			return false;
		}
		if (!name.equals(that.name)) {
			return false;
		}
		return details.equals(that.details);
	}

	@Override
	public int hashCode() {
		int code = 29 * name.hashCode() + details.hashCode();
		return 29 * code + rank;
	}

	public byte getRankValue() {
		return rank;
	}
}
