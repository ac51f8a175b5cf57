/*
 * A message that exposes only a public index and a raw byte array. Serialization, type id and
 * every item accessor throw, so callers can use only those two fields.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PackedEvent extends SerializableMessage {
	public int index;
	public byte[] data;

	public byte[] getData() {
		return data;
	}

	@Override
	public void readFrom(DataInputStream dataInputStream0) throws IOException {
		// Reading or writing this message directly always fails with an IOException.
		throw new IOException("A PackedEvent cannot be serialized by itself!");
	}

	@Override
	public void writeTo(DataOutputStream dataOutputStream0) throws IOException {
		throw new IOException("A PackedEvent cannot be serialized by itself!");
	}

	@Override
	public int getTypeId() {
		throw new UnsupportedOperationException();
	}

	public SerializableMessage getItem(int index0) {
		throw new UnsupportedOperationException();
	}

	public int getItemCount() {
		throw new UnsupportedOperationException();
	}

	public int getCapacity() {
		throw new UnsupportedOperationException();
	}
}
