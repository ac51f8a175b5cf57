package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PackedEvent extends ServerMessage {
	public int index;
	public byte[] data;

	public byte[] getData() {
		return data;
	}

	@Override
	public void readFrom(DataInputStream dataInputStream0) throws IOException {
		throw new IOException("A PackedEvent cannot be serialized by itself!");
	}

	@Override
	public void writeTo(DataOutputStream dataOutputStream0) throws IOException {
		throw new IOException("A PackedEvent cannot be serialized by itself!");
	}

	@Override
	public int getType() {
		throw new UnsupportedOperationException();
	}

	public ServerMessage getItem(int index0) {
		throw new UnsupportedOperationException();
	}

	public int getItemCount() {
		throw new UnsupportedOperationException();
	}

	public int getCapacity() {
		throw new UnsupportedOperationException();
	}
}
