/*
 * Writes the Connection's queued tokens to the socket on its own thread. run waits for one token,
 * drains everything already queued without waiting, then flushes once, so several tokens share one
 * flush. Each token type has its own wire form, and the two disconnect tokens end the session by
 * calling stopThreads. A write failure triggers a reconnect unless the Sender was already stopped.
 */
package app.ui;

import java.io.DataOutputStream;
import java.io.IOException;

public class Sender implements Runnable {
    private boolean stopped;
    private DataOutputStream out;
    public final Connection connection;
    private Thread thread;

    public Sender(Connection connection, DataOutputStream dataOutputStream) {
        this.connection = connection;
        this.out = dataOutputStream;
        this.stopped = false;
    }

    @Override
    public void run() {
        this.thread = Thread.currentThread();
        Token token = null;
        while (!this.stopped) {
            try {
                // A long blocking wait; a null result only leads to a flush and another wait.
                token = this.connection.outQueue.poll(3600000L);
                while (!this.stopped && token != null) {
                    writeMessage(token);
                    token = this.connection.outQueue.poll();
                }
                token = null;
                this.out.flush();
            } catch (IOException e) {
                this.connection.logDebug("Sender: error: " + e);
                // A failure after a stop needs no reconnect; either way the thread ends.
                if (!this.stopped) {
                    this.connection.reconnect();
                    return;
                }
                return;
            }
        }
    }

    private void writeMessage(Token token) throws IOException {
        switch (token.getType()) {
            // Queued as -52 but written with token byte -51. The codec's header follows, then a
            // length that counts the token byte, the header, the int itself and the payload, then
            // the payload. For example, an 8-byte header and a 100-byte payload give 113.
            case -52:
                this.out.writeByte(-51);
                this.connection.logDebug("sending: ADDR_PACKET");
                Connection.senderLabel.onInfo("ClientConnection", "TK_PACKET");
                byte[] header = this.connection.codec.encode(token);
                byte[] payload = token.getPayload();
                this.out.write(header);
                this.out.writeInt(1 + header.length + 4 + payload.length);
                this.out.write(payload);
                return;
            case -66:
                this.out.writeByte(-66);
                this.connection.logDebug("sending: BEAT [" + ((int) token.getPayload()[0]) + "]");
                Connection.senderLabel.onInfo("ClientConnection", "TK_BEAT");
                this.out.write(token.getPayload());
                return;
            case 32:
                // Flushes and pauses 500 ms before stopThreads closes the socket; a flush failure
                // is logged and the shutdown still goes ahead.
                this.out.writeByte(32);
                this.connection.logDebug("sending: DISCONNECT");
                Connection.senderLabel.onInfo("ClientConnection", "TK_DISCONNECT");
                try {
                    this.out.flush();
                    ThreadUtils.sleep(500L);
                } catch (IOException e) {
                    this.connection.logError("Flushing output stream before shutdown caused an IOException", e);
                }
                this.connection.stopThreads();
                return;
            case 39:
                this.out.writeByte(39);
                this.connection.logDebug("sending: DISCONNECT_ACK");
                Connection.senderLabel.onInfo("ClientConnection", "TK_DISCONNECT_ACK");
                // State 4 is set before the final flush, so listeners learn the connection ended
                // even if flushing fails.
                this.connection.setState(4);
                try {
                    this.out.flush();
                } catch (IOException e2) {
                    this.connection.logError("Flushing output stream before shutdown caused an IOException", e2);
                }
                this.connection.stopThreads();
                return;
            default:
                // Unknown types are written as a bare byte with no payload.
                this.out.writeByte(token.getType());
                this.connection.logDebug("sender: unexpected token: " + token);
                Connection.senderLabel.onInfo("ClientConnection", "<unexpected token>: " + token.getType());
                return;
        }
    }

    /**
     * Also reached through stopThreads from writeMessage on this same thread, so run's loop ends
     * after the current token.
     */
    public void stop() {
        this.stopped = true;
        if (this.thread != null) {
            this.thread.interrupt();
        }
    }
}
