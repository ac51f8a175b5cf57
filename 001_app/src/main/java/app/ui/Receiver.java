/*
 * Runs the connecting and reading side of a Connection on its own thread. run first loops through
 * handshake attempts with growing delays. It then wakes the thread waiting in
 * Connection.runReceiver, sets state 2 and starts a Sender on the same socket. After that it reads
 * one token byte at a time: packets go to the callback, beats are echoed through the out queue,
 * and disconnect tokens end the session. Timeouts, EOF, I/O and protocol errors trigger
 * Connection.reconnect, while any other exception only stops both threads.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.util.Arrays;

public class Receiver implements Runnable {
    /**
     * Number of failed handshakes allowed before giving up with state 5; zero allows a single
     * attempt.
     */
    private int maxRetries;
    private boolean stopped;
    /**
     * Counts beats received; it is only reported in timeout diagnostics.
     */
    private int beatCount;
    public final Connection connection;
    /**
     * Set when run starts, so stop can interrupt a sleep or blocked call on this thread.
     */
    private Thread thread;

    public Receiver(Connection connection, int maxRetries) {
        this.connection = connection;
        this.beatCount = 0;
        this.maxRetries = maxRetries;
        this.stopped = false;
    }

    @Override
    public void run() {
        this.thread = Thread.currentThread();
        // step and turn are diagnostic markers: step records the branch last entered, and turn
        // counts token reads. Both are logged when the read loop fails.
        int step = 0;
        int turn = 0;
        try {
            connectLoop();
            if (this.stopped) {
                return;
            }
            this.connection.setState(2);
        } finally {
            synchronized (this) {
                notify();
            }
        }
        // The Sender starts only after a successful handshake, because it writes to the socket
        // that connectOnce stored.
        this.connection.sender = new Sender(this.connection, this.connection.socketHolder.getOutput());
        this.connection.startThread(this.connection.sender, "Sender");
        long readStart = 0;
        try {
            // For example, a beat of 5000 and a margin of 2000 give a 7000 ms read timeout before
            // a silent peer counts as lost.
            int timeout = this.connection.beatInterval + this.connection.timeoutMargin;
            this.connection.logDebug("receiver: timeout set to: " + timeout + " (beat=" + this.connection.beatInterval + ")");
            this.connection.socketHolder.getSocket().setSoTimeout(timeout);
            DataInputStream input = this.connection.socketHolder.getInput();
            while (!this.stopped) {
                turn++;
                step = 1;
                readStart = System.currentTimeMillis();
                byte readByte = input.readByte();
                switch (readByte) {
                    // Two more bytes follow: a flag number and a marker that counts as set only
                    // when it equals 1. They are wrapped as a FlagEvent and passed on as a
                    // marshalled packet.
                    case 68:
                        byte flag = input.readByte();
                        boolean set = input.readByte() == 1;
                        FlagEvent flagEvent = new FlagEvent(flag, set);
                        this.connection.callback.handlePacket(PacketCodec.marshalPacket(flagEvent, 0));
                        break;
                    case -52:
                        step = 21;
                        // The length field counts the token byte and the field itself, so 1 + 4 is
                        // subtracted: a field of 105 means 100 payload bytes. A negative result
                        // rejects the packet.
                        int length = (input.readInt() - 1) - 4;
                        if (length < 0) {
                            throw new ProtocolException("invalid packet length: " + length);
                        }
                        // The buffer starts at no more than 65536 bytes and doubles as data
                        // arrives, never past the declared length. A large declared size is
                        // therefore only allocated as bytes really come in; for example, 200000
                        // grows 65536, 131072, 200000.
                        byte[] payload = new byte[Math.min(length, 65536)];
                        int offset = 0;
                        // read can return fewer bytes than asked, so this loops until the declared
                        // length is reached. A stop partway through leaves the packet undelivered.
                        while (!this.stopped && offset < length) {
                            if (offset == payload.length) {
                                payload = Arrays.copyOf(payload, (int) Math.min((long) length, 2L * payload.length));
                            }
                            int read = input.read(payload, offset, payload.length - offset);
                            if (read == -1) {
                                throw new EOFException();
                            } else {
                                offset += read;
                            }
                        }
                        if (!this.stopped) {
                            // stopped is checked again after taking the callback lock, since stop
                            // may have been called while this thread waited for it.
                            synchronized (this.connection.callback) {
                                if (!this.stopped) {
                                    this.connection.callback.handlePacket(payload);
                                }
                            }
                        }
                        break;
                    case -66:
                        step = 20;
                        // The beat's one-byte payload is sent straight back through the out queue
                        // with offer.
                        this.connection.outQueue.offer((byte) -66, new byte[]{input.readByte()});
                        this.beatCount++;
                        break;
                    case 32:
                        step = 22;
                        this.connection.logDebug("received: DISCONNECT");
                        // The peer asked to disconnect: acknowledgement token 39 is queued for the
                        // Sender, which sets state 4 and stops both threads after writing it. This
                        // loop ends here.
                        this.connection.outQueue.put((byte) 39, (byte[]) null);
                        this.stopped = true;
                        break;
                    case 39:
                        step = 23;
                        this.connection.logDebug("received: DISCONNECT_ACK");
                        // The disconnect this side sent has been acknowledged, so the connection
                        // is finished.
                        this.connection.setState(4);
                        this.stopped = true;
                        break;
                    default:
                        step = 24;
                        this.connection.logWarn("received: invalid token: " + Token.describeToken(readByte));
                        // An unrecognised token ends the session through reconnect, which also
                        // stops this Receiver so the loop exits.
                        this.connection.reconnect();
                        break;
                }
            }
        } catch (InterruptedIOException e) {
            // InterruptedIOException covers socket read timeouts. A timeout while not stopped is
            // logged with how long the last read waited, then the connection reconnects.
            if (!this.stopped) {
                this.connection.logWarn("receiver: timeout: " + e.getMessage());
                this.connection.logWarn("proc:    " + step);
                this.connection.logWarn("turn:    " + turn);
                this.connection.logWarn("beats:   " + this.beatCount);
                this.connection.logWarn("timeout: " + (System.currentTimeMillis() - readStart));
                this.connection.reconnect();
            }
        } catch (EOFException e2) {
            // EOFException has to be caught before IOException, its superclass.
            if (!this.stopped) {
                this.connection.logWarn("receiver: Unexpected EOF on input stream");
                this.connection.logWarn("proc: " + step);
                this.connection.logWarn("turn: " + turn);
                this.connection.reconnect();
            }
        } catch (IOException e3) {
            if (!this.stopped) {
                this.connection.logWarn("receiver: I/O error: " + e3);
                this.connection.logWarn("proc: " + step);
                this.connection.logWarn("turn: " + turn);
                this.connection.reconnect();
            }
        } catch (ProtocolException e5) {
            if (!this.stopped) {
                this.connection.logWarn("receiver: transport error: " + e5.getMessage());
                this.connection.reconnect();
            }
        } catch (Exception e4) {
            // Exceptions not caught above stop both threads, and no reconnect is attempted.
            if (!this.stopped) {
                this.connection.logError("receiver: internal error", e4);
                this.connection.stopThreads();
            }
        }
    }

    /**
     * Repeats connectOnce until it reports success (23), this Receiver is stopped, or retries run
     * out. Delays grow linearly with random jitter: with base 1000, jitter 500 and step 2000, the
     * first wait is 1000 to 1500 ms and the second 3000 to 4000 ms.
     */
    private void connectLoop() {
        int attempts = 0;
        long delay = this.connection.baseDelay + ((long) (Math.random() * ((double) this.connection.delayJitter)));
        while (!this.stopped) {
            byte response = connectOnce();
            if (response == 23) {
                return;
            }
            if (!this.stopped) {
                // Replies -14 and -13 are final: they set state 5 and call stopThreads, which also
                // stops this Receiver, so the loop returns below. The other replies only log, and
                // the loop retries.
                switch (response) {
                    case -15:
                        this.connection.logDebug("connect: wrong version");
                        Connection.receiverLabel.onInfo("ClientConnection", "TK_WRONG_VERSION");
                        break;
                    case -16:
                        this.connection.logDebug("connect: wrong magic");
                        Connection.receiverLabel.onInfo("ClientConnection", "TK_WRONG_MAGIC");
                        break;
                    default:
                        String str = "connect: unknown response: " + Integer.toHexString(255 & response);
                        this.connection.logDebug(str);
                        Connection.receiverLabel.onWarning("ClientConnection", str);
                        break;
                    case -1:
                        this.connection.logDebug("connect: failed");
                        Connection.receiverLabel.onInfo("ClientConnection", "TK_INVALID_REQ");
                        break;
                    case -14:
                        this.connection.logDebug("connect: invalid session");
                        Connection.receiverLabel.onInfo("ClientConnection", "TK_NO_SESSION");
                        this.connection.setState(5);
                        this.connection.stopThreads();
                        break;
                    case -13:
                        this.connection.logDebug("connect: denied");
                        Connection.receiverLabel.onInfo("ClientConnection", "TK_DENIED");
                        this.connection.setState(5);
                        this.connection.stopThreads();
                        break;
                }
            }
            if (!this.stopped) {
                attempts++;
                // attempts counts failures, so a maxRetries of 2 allows three connection attempts
                // in total.
                if (attempts > this.maxRetries) {
                    this.connection.setState(5);
                    this.connection.stopThreads();
                    return;
                }
                this.connection.logDebug("waiting to reconnect (" + delay + " ms)");
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException e) {
                    // Being interrupted while waiting is treated as a stop request, so the loop
                    // ends instead of retrying.
                    this.stopped = true;
                }
                delay += this.connection.delayStep + ((long) (Math.random() * ((double) this.connection.delayJitter)));
            } else {
                return;
            }
        }
    }

    /**
     * Makes one handshake and returns the server's reply byte, with -1 for local failures and -13
     * when stopped. The first handshake, made while the callback has no name, identifies this host
     * by its local address as a long. Later handshakes send the session name instead, which the
     * server returned in its first reply.
     */
    private byte connectOnce() {
        SocketEndPoint socketEndPoint = null;
        String name = this.connection.callback.getName();
        try {
            Socket socket = null;
            // Opening the socket under the Connection lock keeps it from interleaving with
            // stopThreads, and the stopped check means no new socket is opened after a stop.
            synchronized (this.connection) {
                if (this.stopped) {
                    return (byte) -13;
                }
                this.connection.logDebug("connecting to " + this.connection.settings);
                socket = this.connection.openSocket(this.connection.settings.getHost(), this.connection.settings.getPort());
                socket.setTcpNoDelay(true);
            }
            socketEndPoint = new SocketEndPoint(socket);
            DataOutputStream output = socketEndPoint.getOutput();
            output.writeByte(-98);
            if (name == null) {
                output.writeByte(16);
                output.writeByte(1);
                output.writeLong(socketEndPoint.getLocalHost().asLong());
                Connection.receiverLabel.onInfo("ClientConnection", "TK_CONNECT");
            } else {
                output.writeByte(17);
                output.writeUTF(name);
                Connection.receiverLabel.onInfo("ClientConnection", "TK_RE_CONNECT");
            }
            output.flush();
            byte response = -1;
            String session = null;
            try {
                // The connect timeout applies only to the reply; run replaces it with the
                // beat-based timeout afterwards.
                socketEndPoint.getSocket().setSoTimeout(this.connection.connectTimeout);
                DataInputStream input = socketEndPoint.getInput();
                response = input.readByte();
                switch (response) {
                    // A success reply carries the session name and the heartbeat interval that run
                    // uses for its read timeout.
                    case 23:
                        session = input.readUTF();
                        this.connection.beatInterval = input.readInt();
                        break;
                    case -14:
                        this.connection.closeSocket(socketEndPoint);
                        break;
                    default:
                        this.connection.logError("connect error", new ProtocolException("err=0x" + Integer.toHexString(255 & response)));
                        this.connection.closeSocket(socketEndPoint);
                        break;
                }
            } catch (InterruptedIOException e) {
                this.connection.logWarn("read: connect timed out: " + e);
                this.connection.closeSocket(socketEndPoint);
                return (byte) -1;
            } catch (IOException e2) {
                this.connection.logWarn("read: connect failed: " + e2);
                this.connection.closeSocket(socketEndPoint);
                return (byte) -1;
            }
            // Under the Connection lock again, a stop during the handshake takes priority over the
            // reply. Otherwise the first session name is stored on the callback, and the endpoint
            // becomes the one stopThreads closes and run reads from.
            synchronized (this.connection) {
                if (this.stopped) {
                    return (byte) -13;
                }
                if (name == null) {
                    this.connection.callback.setName(session);
                }
                this.connection.socketHolder = socketEndPoint;
                return response;
            }
        } catch (IOException e3) {
            this.connection.logWarn("connect setup failed: " + e3);
            this.connection.closeSocket(socketEndPoint);
            Connection.receiverLabel.onWarning("ClientConnection", "TK_INVALID_REQ");
            return (byte) -1;
        }
    }

    /**
     * Sets the flag and interrupts the thread. The read loop only sees the flag after its current
     * read returns, and stopThreads forces that return by closing the socket.
     */
    public void stop() {
        this.stopped = true;
        if (this.thread != null) {
            this.thread.interrupt();
        }
    }
}
