// Part of a stand-in for the game server, which is not rebuilt.
package stubs.server;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import app.ui.PacketCodec;

/**
 * One client session: its id, the targets it opened, and the socket it is connected on now (none while it
 * reconnects).
 */
public class Session {
    private static final Log log = LogFactory.getLog(Session.class);

    private final String id;
    private final Set targets = Collections.synchronizedSet(new HashSet());
    private Socket socket;
    private DataOutputStream out;
    private TimerTask beat;

    Session(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public boolean isOpen(int target) {
        return targets.contains(Integer.valueOf(target));
    }

    /** Sends EVENT [target][body] to this session; false when it is not connected now. */
    public boolean push(int target, byte[] body) {
        byte[] packet = new byte[5 + body.length];
        packet[0] = (byte) 0xE7;
        PacketCodec.writeInt(packet, 1, target);
        System.arraycopy(body, 0, packet, 5, body.length);
        try {
            send(packet);
            return true;
        } catch (IOException e) {
            log.warn("[" + id + "] event for target " + target + " not sent: " + e.getMessage());
            return false;
        }
    }

    /** Sends REQUEST [target][msgId][body] to this session (the table's prompt); false when it is not connected. */
    public boolean request(int target, int msgId, byte[] body) {
        byte[] packet = new byte[9 + body.length];
        packet[0] = (byte) 0x8E;
        PacketCodec.writeInt(packet, 1, target);
        PacketCodec.writeInt(packet, 5, msgId);
        System.arraycopy(body, 0, packet, 9, body.length);
        try {
            send(packet);
            return true;
        } catch (IOException e) {
            log.warn("[" + id + "] request for target " + target + " not sent: " + e.getMessage());
            return false;
        }
    }

    /** Closes the socket but keeps the session, so the client reconnects with its id. */
    public synchronized void drop() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
            }
        }
    }

    /** Sends a mux packet in a data frame: CC [int 5+N] [N bytes]. */
    synchronized void send(byte[] packet) throws IOException {
        if (out == null) {
            throw new IOException("not connected");
        }
        out.writeByte(0xCC);
        out.writeInt(5 + packet.length);
        out.write(packet);
        out.flush();
    }

    synchronized void sendToken(int token) throws IOException {
        if (out != null) {
            out.writeByte(token);
            out.flush();
        }
    }

    /** Takes the new socket (closing an older one), accepts the handshake and starts the beats. */
    synchronized void attach(Socket newSocket, DataOutputStream newOut, Timer timer, int beatMs) throws IOException {
        drop();
        if (beat != null) {
            beat.cancel();
        }
        socket = newSocket;
        out = newOut;
        out.writeByte(0x17);
        out.writeUTF(id);
        out.writeInt(beatMs);
        out.flush();
        beat = new TimerTask() {
            private int count;

            public void run() {
                beat(this, count++);
            }
        };
        timer.schedule(beat, beatMs, beatMs);
    }

    private synchronized void beat(TimerTask task, int count) {
        if (task != beat || out == null) {
            task.cancel();
            return;
        }
        try {
            out.writeByte(0xBE);
            out.writeByte(count);
            out.flush();
        } catch (IOException e) {
            task.cancel();
        }
    }

    /** Forgets the socket if it is still the current one. */
    synchronized void detach(Socket oldSocket) {
        if (socket == oldSocket) {
            beat.cancel();
            socket = null;
            out = null;
        }
    }

    boolean open(int target) {
        return targets.add(Integer.valueOf(target));
    }

    boolean close(int target) {
        return targets.remove(Integer.valueOf(target));
    }

    List openTargets() {
        synchronized (targets) {
            return new ArrayList(targets);
        }
    }
}
