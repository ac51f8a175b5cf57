// Part of a stand-in for the game server, which is not rebuilt.
package stubs.server;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Timer;
import java.util.UUID;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import app.ui.Lobby;
import app.ui.PacketCodec;
import app.ui.ProtocolRegistry;
import app.ui.SerializableMessage;
import app.ui.ServerPortConfig;

/**
 * Stand-in game server: HTTP /connect, then the game socket with the client's handshake, beats and
 * multiplexed targets, whose requests go to a TargetHandler per target.
 */
public class StandInServer {
    private static final Log log = LogFactory.getLog(StandInServer.class);

    public static final int BEAT_MS = 5000;

    private final String host;
    private final int httpPort;
    private final int gamePort;
    private HttpServer http;
    private ServerSocket game;
    private final Timer timer = new Timer("Beats", true);
    private final Map handlers = new HashMap();
    private final List resolvers = new ArrayList();
    private final Map sessions = new HashMap();

    public StandInServer(String host, int httpPort, int gamePort) {
        this.host = host;
        this.httpPort = httpPort;
        this.gamePort = gamePort;
    }

    public static void main(String[] args) throws IOException {
        String host = System.getProperty("pokerserver.host", "localhost");
        StandInServer server = new StandInServer(host, ServerPortConfig.httpPort(), Integer.getInteger("pokerserver.game.port", 12002));
        LobbyTarget lobby = new LobbyTarget();
        LobbyLists lists = new LobbyLists(lobby, 5000);
        TableTarget tables = new TableTarget(server, lobby);
        lists.getTournaments().setTables(tables);
        lists.setTables(tables);
        server.register(Lobby.TARGET, lists);
        server.addResolver(tables);
        server.start();
        System.out.println("Stand-in game server: http://" + host + ":" + server.getHttpPort() + "/connect, game socket on port " + server.getGamePort());
    }

    public void start() throws IOException {
        game = new ServerSocket(gamePort);
        http = HttpServer.create(new InetSocketAddress(httpPort), 0);
        http.createContext("/connect", this::connect);
        http.createContext("/account", this::account);
        http.start();
        Thread accept = new Thread(this::acceptLoop, "Accept");
        accept.start();
    }

    public void stop() {
        http.stop(0);
        try {
            game.close();
        } catch (IOException e) {
        }
        timer.cancel();
        for (Iterator it = sessions().iterator(); it.hasNext();) {
            ((Session) it.next()).drop();
        }
    }

    public int getHttpPort() {
        return http.getAddress().getPort();
    }

    public int getGamePort() {
        return game.getLocalPort();
    }

    /** Serves the target with this id (the lobby ...). */
    public synchronized void register(int target, TargetHandler handler) {
        handlers.put(Integer.valueOf(target), handler);
    }

    /** Serves the targets that the resolver knows (tables by their id ...). */
    public synchronized void addResolver(TargetResolver resolver) {
        resolvers.add(resolver);
    }

    public synchronized List sessions() {
        return new ArrayList(sessions.values());
    }

    /** Sends EVENT [target][body] to every session that opened the target. */
    public void push(int target, byte[] body) {
        for (Iterator it = sessions().iterator(); it.hasNext();) {
            Session session = (Session) it.next();
            if (session.isOpen(target)) {
                session.push(target, body);
            }
        }
    }

    synchronized TargetHandler findHandler(int target) {
        TargetHandler handler = (TargetHandler) handlers.get(Integer.valueOf(target));
        for (Iterator it = resolvers.iterator(); handler == null && it.hasNext();) {
            handler = ((TargetResolver) it.next()).resolve(target);
        }
        return handler;
    }

    private void connect(HttpExchange exchange) throws IOException {
        Properties p = new Properties();
        p.setProperty("SERVER", host);
        p.setProperty("PORT", String.valueOf(getGamePort()));
        p.setProperty("transport.impl.class", "util.transport.client.ClientTransport");
        p.setProperty("transport.establish.timeout", "10000");
        p.setProperty("transport.beat.timeout", "10000");
        p.setProperty("transport.reaper.interval", "60000");
        p.setProperty("transport.reaper.maxage", "600000");
        p.setProperty("transport.reconnect.max", "5");
        p.setProperty("transport.reconnect.delay", "500");
        p.setProperty("transport.reconnect.random", "500");
        p.setProperty("transport.reconnect.increment", "1000");
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        p.store(body, "stand-in game server");
        exchange.sendResponseHeaders(200, body.size());
        exchange.getResponseBody().write(body.toByteArray());
        exchange.close();
    }

    /** The account information page (the branding's account.information.address). */
    private void account(HttpExchange exchange) throws IOException {
        byte[] page = ("<html><body><h2>Account information</h2><p>The balance, the VIP points and the chips at the tables"
                + " show in the lobby's status bar; Refresh asks for the balance again.</p></body></html>").getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
        exchange.sendResponseHeaders(200, page.length);
        exchange.getResponseBody().write(page);
        exchange.close();
    }

    private void acceptLoop() {
        while (!game.isClosed()) {
            try {
                final Socket socket = game.accept();
                new Thread(() -> serve(socket), "Link").start();
            } catch (IOException e) {
                if (!game.isClosed()) {
                    log.warn("accept failed: " + e);
                }
            }
        }
    }

    private void serve(Socket socket) {
        Session session = null;
        try {
            socket.setTcpNoDelay(true);
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream(), 1024));
            session = handshake(in, out);
            if (session == null) {
                out.flush();
                return;
            }
            session.attach(socket, out, timer, BEAT_MS);
            log.info("[" + session.getId() + "] connected from " + socket.getRemoteSocketAddress());
            while (true) {
                byte token = in.readByte();
                if (token == (byte) 0xCD) {
                    byte[] packet = new byte[in.readInt() - 5];
                    in.readFully(packet);
                    handlePacket(session, packet);
                } else if (token == (byte) 0xBE) {
                    in.readByte(); // the client's echo of a beat
                } else if (token == 0x20) {
                    session.sendToken(0x27);
                    end(session);
                    return;
                } else {
                    log.warn("[" + session.getId() + "] invalid token 0x" + Integer.toHexString(token & 0xff));
                    return;
                }
            }
        } catch (IOException e) {
            log.info("link closed: " + e);
        } finally {
            if (session != null) {
                session.detach(socket);
            }
            try {
                socket.close();
            } catch (IOException e) {
            }
        }
    }

    /** Reads 9E 10 01 [long] (new session) or 9E 11 [UTF session]; answers the refusals itself. */
    private Session handshake(DataInputStream in, DataOutputStream out) throws IOException {
        if (in.readByte() != (byte) 0x9E) {
            out.writeByte(0xF0);
            return null;
        }
        byte kind = in.readByte();
        if (kind == 0x10) {
            if (in.readByte() != 1) {
                out.writeByte(0xF1);
                return null;
            }
            in.readLong();
            Session session = new Session(UUID.randomUUID().toString());
            synchronized (this) {
                sessions.put(session.getId(), session);
            }
            return session;
        }
        if (kind == 0x11) {
            Session session;
            synchronized (this) {
                session = (Session) sessions.get(in.readUTF());
            }
            if (session == null) {
                out.writeByte(0xF2);
            }
            return session;
        }
        log.warn("handshake: unknown request 0x" + Integer.toHexString(kind & 0xff));
        return null;
    }

    private void end(Session session) {
        synchronized (this) {
            sessions.remove(session.getId());
        }
        for (Iterator it = session.openTargets().iterator(); it.hasNext();) {
            int target = ((Integer) it.next()).intValue();
            session.close(target);
            TargetHandler handler = findHandler(target);
            if (handler != null) {
                handler.closed(session, target);
            }
        }
        log.info("[" + session.getId() + "] disconnected");
    }

    /** Answers OPEN, CLOSE and REQUEST, hands EVENTs to their target's handler; other packets are logged and dropped. */
    private void handlePacket(Session session, byte[] packet) throws IOException {
        int target = PacketCodec.readInt(packet, 1);
        int msgId = PacketCodec.readInt(packet, 5);
        TargetHandler handler = findHandler(target);
        switch (packet[0]) {
            case 0x30:
                if (handler == null) {
                    session.send(header(0x3F, target, msgId));
                } else {
                    boolean fresh = session.open(target);
                    session.send(header(0x37, target, msgId));
                    if (fresh) {
                        handler.opened(session, target);
                    }
                }
                break;
            case 0x40:
                if (session.close(target)) {
                    session.send(header(0x47, target, msgId));
                    if (handler != null) {
                        handler.closed(session, target);
                    }
                } else {
                    session.send(header(0x4F, target, msgId));
                }
                break;
            case (byte) 0xE7:
                if (handler == null) {
                    log.warn("[" + session.getId() + "] event for unknown target " + target);
                } else {
                    handler.event(session, target, Arrays.copyOfRange(packet, 5, packet.length));
                }
                break;
            case (byte) 0x8E:
                if (handler == null) {
                    log.warn("[" + session.getId() + "] request for unknown target " + target);
                    break;
                }
                byte[] reply = handler.request(session, target, Arrays.copyOfRange(packet, 9, packet.length));
                if (reply != null) {
                    byte[] out = Arrays.copyOf(header(0xE8, target, msgId), 9 + reply.length);
                    System.arraycopy(reply, 0, out, 9, reply.length);
                    session.send(out);
                }
                break;
            case (byte) 0xE8:
                if (handler != null) {
                    handler.replied(session, target, Arrays.copyOfRange(packet, 9, packet.length));
                }
                break;
            default:
                log.warn("[" + session.getId() + "] packet 0x" + Integer.toHexString(packet[0] & 0xff) + " for target " + target + " dropped");
        }
    }

    private static byte[] header(int type, int target, int msgId) {
        return PacketCodec.buildHeader((byte) type, target, msgId);
    }

    /** A message as a request, reply or event body: its int type id, then its fields (the client's registry). */
    public static byte[] encode(SerializableMessage message) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            ProtocolRegistry.getInstance().write(message, body);
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot encode " + message + ": " + e);
        }
        return body.toByteArray();
    }

    /** Reads a body with the client's registry; the message's family must be registered there. */
    public static SerializableMessage decode(byte[] body) {
        try {
            return ProtocolRegistry.getInstance().read(new ByteArrayInputStream(body));
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot decode a body: " + e);
        }
    }
}
