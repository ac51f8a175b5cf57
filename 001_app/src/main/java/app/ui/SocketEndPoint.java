/*
 * Wraps a connected socket with a data input stream and a 1024-byte buffered data output stream,
 * both created once in the constructor and handed out by the getters.
 */
package app.ui;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

public class SocketEndPoint {

	private final Socket socket;
	private final DataInputStream input;
	private final DataOutputStream output;

	public SocketEndPoint(Socket socket)
			throws IOException {
		if (socket == null)
			throw new NullPointerException(
					"socket cannot be null for an EndPoint");
		this.socket = socket;
		this.input = new DataInputStream(socket
				.getInputStream());
		// Writes stay in the buffer until it fills or is flushed, so callers must flush output
		// before the peer can receive a message.
		this.output = new DataOutputStream(new BufferedOutputStream(socket
				.getOutputStream(), 1024));
	}

	public Socket getSocket() {
		return socket;
	}

	public DataOutputStream getOutput() {
		return output;
	}

	public DataInputStream getInput() {
		return input;
	}

	/**
	 * Closes only the socket; bytes still buffered in output are not flushed here.
	 */
	public void close() throws IOException {
		socket.close();
	}

	public MacAddress getLocalHost() {
		return AddressInfoFactory.createInfo(socket.getLocalAddress())
				.read();
	}

}
