/*
 * Manages one client connection to a server as a small state machine shared by a Receiver thread
 * and a Sender thread. runReceiver starts a Receiver that performs the handshake, switches the
 * state code to 2 and starts a Sender. Outgoing data goes through send into the shared OutQueue,
 * which the Sender drains onto the socket. Ending a session, whether by reconnect, shutdown, a
 * disconnect token or close, goes through stopThreads, which stops both workers, empties the queue
 * and closes the socket. setState and reconnect report changes to the ChannelMux through signal
 * unless closed is set.
 */
package app.ui;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Connection implements ConnectionState {
    /**
     * Its name is sent as the session name during the handshake. setState and reconnect lock it
     * only after releasing this object's lock.
     */
    ChannelMux callback;
    /**
     * State code starts at 3 and becomes 2 once the Receiver's handshake succeeds. It becomes 4 or
     * 5 when the connection ends, and send accepts data only in state 2.
     */
    private int state;
    /**
     * Endpoint of the current socket, stored by the Receiver after each handshake and closed by
     * stopThreads.
     */
    SocketEndPoint socketHolder;
    Sender sender;
    private Receiver receiver;
    ServerAddress settings;
    Timeframe codec;
    OutQueue outQueue;
    private boolean closed;
    /**
     * Heartbeat interval taken from the server's handshake reply; adding timeoutMargin gives the
     * Receiver's socket read timeout.
     */
    int beatInterval;
    int connectTimeout;
    int timeoutMargin;
    private int maxRetries;
    /**
     * Retry timing for Receiver.connectLoop: the first wait is baseDelay plus up to delayJitter,
     * and each later wait grows by delayStep plus up to delayJitter more.
     */
    int baseDelay;
    int delayJitter;
    int delayStep;
    private static final Log log = LogFactory.getLog(Connection.class);
    static final PrefixedMonitor senderLabel = new PrefixedMonitor("Transport/Sender");
    static final PrefixedMonitor receiverLabel = new PrefixedMonitor("Transport/Receiver");

    public Connection(ServerAddress serverAddress, ChannelMux channelMux, int connectTimeout, int timeoutMargin, int maxRetries, int baseDelay, int delayJitter, int delayStep, Timeframe packetEncoder) {
        this.settings = serverAddress;
        this.codec = packetEncoder;
        this.callback = channelMux;
        this.connectTimeout = connectTimeout;
        this.timeoutMargin = timeoutMargin;
        this.maxRetries = maxRetries;
        this.baseDelay = baseDelay;
        this.delayJitter = delayJitter;
        this.delayStep = delayStep;
        this.state = 3;
        this.closed = false;
        // Capacity 256; when put fails with ProtocolException, close falls back to a hard stop.
        this.outQueue = new OutQueue(256);
    }

    /**
     * Asks for an orderly disconnect by queueing token 32 for the Sender, which writes it, pauses
     * and then calls stopThreads; the state code is not changed here. Connections already in state
     * 4 or 5 are ignored.
     */
    public synchronized void close() {
        if (this.state == 4 || this.state == 5) {
            return;
        }
        try {
            this.outQueue.put((byte) 32, (byte[]) null);
        } catch (ProtocolException e) {
            stopThreads();
            logDebug("packet out queue full when close called - hard shutdown performed");
        }
    }

    void closeSocket(SocketEndPoint socketEndPoint) {
        if (socketEndPoint != null) {
            try {
                logDebug("Closing socket...");
                socketEndPoint.close();
            } catch (IOException e) {
            }
        }
    }

    Socket openSocket(String host, int port) throws IOException, UnknownHostException {
        return SocketFactoryProxy.getDefault().createSocket(host, port);
    }

    /**
     * Unlike close, this ends at once without telling the peer, and setting closed silences later
     * signals and warnings.
     */
    public synchronized void shutdown() {
        this.state = 4;
        this.closed = true;
        stopThreads();
    }

    public synchronized int getStateCode() {
        return this.state;
    }

    /**
     * Only a connection in state 2 can reconnect, so a second failure report from the other worker
     * returns here with no effect. stopThreads can interrupt the calling worker's own thread, so
     * the interrupt flag is cleared while the callback is signalled and restored afterwards. A
     * fresh Receiver with the full retry budget then redoes the handshake, using the session name
     * stored in the callback.
     */
    void reconnect() {
        synchronized (this) {
            if (this.state != 2) {
                return;
            }
            this.state = 3;
            stopThreads();
        }
        boolean interrupted = Thread.interrupted();
        synchronized (this.callback) {
            if (!this.closed) {
                this.callback.signal(3, null, null);
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        log.error("Had to reconnect. Will start new Receiver.");
        this.receiver = new Receiver(this, this.maxRetries);
        startThread(this.receiver, "Receiver");
    }

    /**
     * Payloads are queued as token -52 and rejected with ProtocolException unless the state code
     * is 2; errors from put reach the caller.
     */
    public synchronized void send(byte[] payload) throws ProtocolException {
        if (this.state != 2) {
            throw new ProtocolException("connection unavailable");
        }
        this.outQueue.put((byte) -52, payload);
    }

    /**
     * The state is written under this object's lock, which is released before the callback is
     * locked and signalled.
     */
    void setState(int newState) {
        synchronized (this) {
            this.state = newState;
        }
        synchronized (this.callback) {
            if (!this.closed) {
                this.callback.signal(newState, null, null);
            }
        }
    }

    /**
     * Called from both worker threads and from close and shutdown. When the calling worker stops
     * itself, its stopped flag is set, so its own loop ends after the current step.
     */
    synchronized void stopThreads() {
        if (this.sender != null) {
            logDebug("Stopping sender...");
            this.sender.stop();
        }
        if (this.receiver != null) {
            logDebug("Stopping receiver...");
            this.receiver.stop();
        }
        this.outQueue.clear();
        closeSocket(this.socketHolder);
    }

    /**
     * The first Receiver gets no retries, so a failed first attempt ends in state 5. The thread is
     * started while this thread holds the Receiver's monitor, and wait releases it, so the notify
     * from Receiver.run cannot come before this thread waits. The call returns once connecting has
     * succeeded or been abandoned.
     */
    public void runReceiver() {
        synchronized (this) {
            this.receiver = new Receiver(this, 0);
        }
        synchronized (this.receiver) {
            startThread(this.receiver, "Receiver");
            try {
                this.receiver.wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public String getAddress() {
        return null;
    }

    public MacAddress getSession() {
        return null;
    }

    void startThread(Runnable runnable, String name) {
        Registry.getInstance().newThread(runnable, name).start();
    }

    /**
     * Warnings and errors are prefixed with the callback's name and are dropped once shutdown has
     * set closed.
     */
    void logWarn(String message) {
        if (!this.closed) {
            log.warn("[" + this.callback.getName() + "] " + message);
        }
    }

    void logError(String message, Exception exc) {
        if (!this.closed) {
            log.error("[" + this.callback.getName() + "] " + message, exc);
        }
    }

    void logDebug(String message) {
        // debug output is disabled
        if (!this.closed) {
        }
    }
}
