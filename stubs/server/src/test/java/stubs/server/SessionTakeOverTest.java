package stubs.server;

import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;

import app.ui.AppHooks;
import app.ui.Lobby;
import app.ui.ServerRequest;

/** A second login of the same name takes the session over: the client's lobby ends the first one. */
public class SessionTakeOverTest {
    private final StandInServer server = new StandInServer("localhost", 0, 0);
    private AppHooks app;

    @After
    public void stop() {
        Ui.stop(app, server);
    }

    @Test
    public void aSecondLoginOfTheSameNameEndsTheFirstSession() throws Exception {
        LobbyTarget lobby = new LobbyTarget();
        server.register(Lobby.TARGET, lobby);
        app = Ui.connect(server);
        assertNull(app.getLobby().login("erin", "secret"));
        Ui.waitFor(app::isConnected); // the event thread marks the lobby connected
        lobby.request(new Session("second"), Lobby.TARGET, StandInServer.encode(new ServerRequest.LogonRequest("erin", "secret")));
        Ui.waitFor(() -> !app.isConnected());
    }
}
