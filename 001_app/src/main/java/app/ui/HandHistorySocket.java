package app.ui;

import java.io.IOException;
import java.io.PrintStream;
import java.net.Socket;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * HandHistoryLogger's output: sends each line to the program listening on this computer at HANDHISTORY_SOCKET_PORT;
 * connects at the first line, and again at the next line after a failure.
 */
public class HandHistorySocket implements StringHandler {
	private static final Log log = LogFactory.getLog(HandHistorySocket.class);

	private PrintStream out;

	public synchronized void handle(String line) {
		try {
			if (out == null) {
				int port = UserPreferences.getInstance().getInt("HANDHISTORY_SOCKET_PORT");
				out = new PrintStream(new Socket("localhost", port).getOutputStream(), true);
			}
			out.println(line);
			if (out.checkError()) {
				throw new IOException("the listener closed the connection");
			}
		} catch (IOException e) {
			log.debug("Hand history not sent: " + e);
			if (out != null) {
				out.close();
			}
			out = null;
		}
	}
}
