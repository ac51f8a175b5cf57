package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class ServerConnectorTest {
    private HttpServer server;
    /**
     * Set by each test before connecting; the handler reads it on every request.
     */
    private String answer;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(0), 0);
        server.createContext("/connect", exchange -> {
            // "localhost" refers the client to "127.0.0.1", which names the game socket
            boolean referred = exchange.getRequestHeaders().getFirst("Host").startsWith("127.0.0.1");
            byte[] body = (referred ? answer : "REFERAL=127.0.0.1\n").getBytes("ISO-8859-1");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The server's port goes into this system property so the connector's requests reach this
        // server; tearDown clears it.
        System.setProperty("pokerserver.http.port", Integer.toString(server.getAddress().getPort()));
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("pokerserver.http.port");
    }

    @Test
    public void followsTheReferralToTheGameSocket() throws Exception {
        answer = "SERVER=127.0.0.1\nPORT=4000\n";
        assertEquals("4000", ServerConnector.connect("localhost", "3").getProperty("PORT"));
        // After the referral, the main host is the referred address with the port from the answer.
        assertEquals(new ServerAddress("127.0.0.1", 4000), ServerConnector.getMainHost());
    }

    @Test
    public void refusesTheHttpPortOrMissingSettingsAsGameSocket() {
        // Refused: the HTTP server's own port as game port, a missing SERVER line, and a PORT that
        // is not a number.
        String[] answers = { "SERVER=127.0.0.1\nPORT=" + server.getAddress().getPort() + "\n", "PORT=4000\n", "SERVER=x\nPORT=y\n" };
        for (int i = 0; i < answers.length; i++) {
            answer = answers[i];
            try {
                // Each answer has to end in an IOException; a normal return fails the test.
                ServerConnector.connect("localhost", null);
                fail("accepted " + answer);
            } catch (IOException expected) {
            }
        }
    }
}
