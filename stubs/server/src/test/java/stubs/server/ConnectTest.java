package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import app.ui.AbstractSignalProcessor;
import app.ui.AbstractValueHolder;
import app.ui.FlagEvent;
import app.ui.ItemSource;
import app.ui.ProtocolException;
import app.ui.ProtocolRegistry;
import app.ui.ReclaimSeatReply;
import app.ui.SerializableMessage;
import app.ui.ServerAddress;
import app.ui.ServerConnector;
import app.ui.ServerRequest;
import app.ui.TransportRegistry;

/** The client's transport (ServerConnector, TransportRegistry, ClientTransport) against the stand-in server. */
public class ConnectTest {
    private static final ServerRequest REQUESTS = new ServerRequest() {
        public int getTypeId() {
            return 0;
        }

        public void readFrom(DataInputStream in) {
        }

        public void writeTo(DataOutputStream out) {
        }
    };
    private static StandInServer server;

    /** A target that keeps the messages it gets and the statuses it passes through. */
    static class Target extends AbstractSignalProcessor {
        final BlockingQueue messages = new LinkedBlockingQueue();
        final BlockingQueue statuses = new LinkedBlockingQueue();

        Target(int id) {
            super(id);
            getSignalQueue().addObserver((o, status) -> statuses.add(status));
        }

        public ItemSource[] getColumns() {
            return new ItemSource[] { new FlagEvent(), new ReclaimSeatReply() };
        }

        public boolean handleMessage(SerializableMessage message) {
            return messages.add(message);
        }

        public void onStateChanged(int state) {
        }

        void expect(int... wanted) throws InterruptedException {
            for (int status : wanted) {
                assertEquals(Integer.valueOf(status), statuses.poll(10, TimeUnit.SECONDS));
            }
        }
    }

    @BeforeClass
    public static void connect() throws Exception {
        ProtocolRegistry.getInstance().register(REQUESTS);
        server = new StandInServer("localhost", 0, 0);
        server.register(1, (session, target, body) -> {
            ReclaimSeatReply reply = new ReclaimSeatReply();
            reply.reclaimed = StandInServer.decode(body).getTypeId() == 9007;
            return StandInServer.encode(reply);
        });
        server.register(2, (session, target, body) -> null);
        server.start();
        System.setProperty("pokerserver.http.port", Integer.toString(server.getHttpPort()));
        Properties settings = ServerConnector.connect("localhost", null);
        settings.setProperty("transport.reconnect.max", "1");
        settings.setProperty("transport.reconnect.delay", "100");
        TransportRegistry.configure(settings);
        TransportRegistry.getTransport().start();
    }

    @AfterClass
    public static void stop() {
        TransportRegistry.getTransport().reset();
        server.stop();
        System.clearProperty("pokerserver.http.port");
    }

    private static Target open(ServerAddress address, int id) throws Exception {
        Target target = new Target(id);
        TransportRegistry.getTransport().process(address, target, 5000);
        return target;
    }

    @Test
    public void opensATargetGetsRepliesAndEventsAndReconnectsWithItsSession() throws Exception {
        Target lobby = open(ServerConnector.getMainHost(), 1);
        lobby.expect(5, 4);
        AbstractValueHolder request = (AbstractValueHolder) REQUESTS.getItem(9007);
        assertTrue(((ReclaimSeatReply) lobby.getCache().sendWithTimeout(request, 5000)).reclaimed);

        server.push(1, StandInServer.encode(new FlagEvent((byte) 3, true)));
        FlagEvent event = (FlagEvent) lobby.messages.poll(10, TimeUnit.SECONDS);
        assertEquals(3, event.getValue());

        Session session = (Session) server.sessions().get(0);
        session.drop();
        lobby.expect(3, 4);
        assertEquals(1, server.sessions().size());
        assertTrue(session.isOpen(1));
        assertTrue(((ReclaimSeatReply) lobby.getCache().sendWithTimeout(request, 5000)).reclaimed);
    }

    @Test
    public void aRequestWithoutReplyTimesOut() throws Exception {
        Target silent = open(ServerConnector.getMainHost(), 2);
        long start = System.currentTimeMillis();
        try {
            silent.getCache().sendWithTimeout((AbstractValueHolder) REQUESTS.getItem(9007), 300);
            fail("no reply expected");
        } catch (ProtocolException expected) {
            assertTrue(System.currentTimeMillis() - start >= 300);
        }
    }

    @Test
    public void aWrongVersionIsRetriedAnUnknownSessionEndsTheConnection() throws Exception {
        int[][] cases = { { 0xF1, 2 }, { 0xF2, 1 } }; // refusal, reconnect attempts (transport.reconnect.max is 1)
        for (int i = 0; i < cases.length; i++) {
            AtomicInteger attempts = new AtomicInteger();
            try (ServerSocket refusing = refusingServer(cases[i][0], attempts)) {
                Target table = open(new ServerAddress("localhost", refusing.getLocalPort()), 7);
                table.expect(5, 4, 3, 1);
                assertEquals(cases[i][1], attempts.get());
            }
        }
    }

    /** A game socket that accepts one session and its OPEN, drops it, then answers each reconnect with the refusal. */
    private static ServerSocket refusingServer(final int refusal, final AtomicInteger attempts) throws IOException {
        final ServerSocket raw = new ServerSocket(0);
        new Thread(() -> {
            while (!raw.isClosed()) {
                try (Socket socket = raw.accept()) {
                    DataInputStream in = new DataInputStream(socket.getInputStream());
                    DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                    if (in.readShort() == (short) 0x9E10) {
                        in.readFully(new byte[9]);
                        out.writeByte(0x17);
                        out.writeUTF("raw");
                        out.writeInt(60000);
                        in.readByte();
                        byte[] open = new byte[in.readInt() - 5];
                        in.readFully(open);
                        open[0] = 0x37;
                        out.writeByte(0xCC);
                        out.writeInt(5 + open.length);
                        out.write(open);
                    } else {
                        in.readUTF();
                        attempts.incrementAndGet();
                        out.writeByte(refusal);
                    }
                } catch (IOException e) {
                }
            }
        }).start();
        return raw;
    }
}
