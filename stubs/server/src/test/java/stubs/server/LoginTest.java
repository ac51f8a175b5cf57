package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import app.ui.AppHooks;
import app.ui.Lobby;
import app.ui.Toolbar;

/** The login through the client's controller (AppHooks and its Lobby) against the stand-in's lobby. */
public class LoginTest {
    private static StandInServer server;
    private static AppHooks app;

    @BeforeClass
    public static void connect() throws Exception {
        server = new StandInServer("localhost", 0, 0);
        server.register(Lobby.TARGET, new LobbyTarget());
        app = Ui.connect(server);
    }

    @AfterClass
    public static void stop() {
        Ui.stop(app, server);
    }

    @Test
    public void aRightLoginShowsTheLobbyWithTheUserAndBalance() throws Exception {
        assertNull(app.getLobby().login("alice", "secret"));
        SwingUtilities.invokeAndWait(app::showLobby); // runs after the account information the server sent first
        Toolbar status = app.getLobbyView().getBalancePanel().getPrimaryControl().getModel();
        assertEquals("alice", status.getFirstText());
        assertEquals(LobbyTarget.START_BALANCE.getText(), status.getSecondText());
        assertSame(app.getLobbyView(), ((JFrame) app.getMainFrame()).getContentPane());
        assertTrue(app.getMainFrame().isShowing());
    }

    @Test
    public void aWrongOrEmptyPasswordIsRefusedWithTheServersMessage() throws Exception {
        assertNull(app.getLobby().login("bob", "one"));
        assertEquals("Wrong password for bob.", app.getLobby().login("bob", "two"));
        assertEquals("Please give your player name and password.", app.getLobby().login("carol", ""));
    }
}
