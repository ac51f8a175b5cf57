package stubs.server;

import static stubs.server.Ui.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import app.ui.AccountType;
import app.ui.Amount2;
import app.ui.AppHooks;
import app.ui.ClientApp;
import app.ui.ContentPane;
import app.ui.Lobby;
import app.ui.Money;
import app.ui.ResultView;
import app.ui.TournamentAreaController;
import app.ui.TransportRegistry;

/** The tournament area of AppHooks against the stand-in's tournaments: its lists, registering and its tables. */
public class TournamentAreaTest {
    private static final int SUNDAY = 101; // scheduled, password "million", $20 + $2
    private static final int HEADS_UP = 103; // sit & go of two, one registered

    private static StandInServer server;
    private static LobbyTarget lobby;
    private static AppHooks app;

    @BeforeClass
    public static void logIn() throws Exception {
        server = new StandInServer("localhost", 0, 0);
        lobby = new LobbyTarget();
        LobbyLists lists = new LobbyLists(lobby, 0);
        TableTarget tables = new TableTarget(server, lobby);
        lists.getTournaments().setTables(tables);
        lists.getTournaments().setStepMillis(1500);
        server.register(Lobby.TARGET, lists);
        server.addResolver(tables);
        server.start();
        System.setProperty("pokerserver.http.port", Integer.toString(server.getHttpPort()));
        app = (AppHooks) new ClientApp(null).getMainController();
        app.connect("localhost");
        app.setCredentials("fred", "secret");
        assertNull(app.getLobby().login("fred", "secret"));
        SwingUtilities.invokeAndWait(app::showLobby);
        waitFor(() -> app.getLobbyModel().getTournament(HEADS_UP) != null);
    }

    @AfterClass
    public static void stop() {
        app.disposeWindows();
        TransportRegistry.getTransport().reset();
        server.stop();
        System.clearProperty("pokerserver.http.port");
    }

    @Test
    public void theAreaShowsTheTournamentsPlayersTablesPrizesAndBlinds() throws Exception {
        SwingUtilities.invokeAndWait(() -> app.showTournamentView(SUNDAY, ResultView.DESCRIPTION));
        ContentPane area = app.getTournamentArea().tournamentArea.getTableModel();
        waitFor(() -> area.getPlayers().getRowCount() == 120);
        assertEquals("Player 1", area.getPlayers().getValueAt(0, 0));
        assertEquals(0, area.getTables().getRowCount());
        assertEquals(3, area.getResults().getRowCount());
        assertEquals(4, area.getBlinds().getRowCount());
        assertTrue(String.valueOf(area.getBlinds().getValueAt(1, 1)).contains("10/20"));
        assertTrue(area.isShowing());
    }

    @Test
    public void registerWithThePasswordPaysTheBuyInAndUnregisterPaysItBack() throws Exception {
        SwingUtilities.invokeAndWait(() -> app.showTournamentView(SUNDAY, ResultView.DESCRIPTION));
        ContentPane area = app.getTournamentArea().tournamentArea.getTableModel();
        waitFor(() -> area.getPlayers().getRowCount() == 120);

        Window ask = click(area, "Register");
        ((JTextField) find(ask, JTextField.class, null)).setText("million");
        press(ask, "Yes");
        press(dialog(), "OK"); // "You are registered for Sunday Million."
        waitFor(() -> app.isRegistered(SUNDAY) && area.getPlayers().getRowCount() == 121);
        assertEquals(Amount2.fromWholeDollars(978), lobby.balance("fred"));
        assertFalse(button(area, "Register").isEnabled());

        press(click(area, "Unregister"), "Yes");
        waitFor(() -> !app.isRegistered(SUNDAY) && area.getPlayers().getRowCount() == 120);
        assertEquals(Amount2.fromWholeDollars(1000), lobby.balance("fred"));
        assertTrue(button(area, "Register").isEnabled());
    }

    @Test
    public void aWrongPasswordOrAShortBalanceIsRefusedWithItsDialog() throws Exception {
        SwingUtilities.invokeAndWait(() -> app.showTournamentView(SUNDAY, ResultView.DESCRIPTION));
        ContentPane area = app.getTournamentArea().tournamentArea.getTableModel();
        waitFor(() -> area.getPlayers().getRowCount() == 120);

        Window ask = click(area, "Register");
        ((JTextField) find(ask, JTextField.class, null)).setText("guess");
        press(ask, "Yes");
        Window refusal = dialog();
        assertTrue(texts(refusal).contains("Wrong password."));
        press(refusal, "OK");

        assertTrue(lobby.pay(session(), Amount2.fromWholeDollars(990)));
        ask = click(area, "Register");
        ((JTextField) find(ask, JTextField.class, null)).setText("million");
        press(ask, "Yes");
        Window funds = dialog();
        assertTrue(texts(funds).contains("You do not have enough money to register."));
        assertTrue(texts(funds).contains(new Money(AccountType.REAL, Amount2.fromWholeDollars(22)).getText()));
        press(funds, "OK");
        assertTrue(lobby.pay(session(), Amount2.fromWholeDollars(-990)));
        assertFalse(app.isRegistered(SUNDAY));
    }

    @Test
    public void aFullSitAndGoOpensItsTableThenMovesThePlayerToTheNext() throws Exception {
        SwingUtilities.invokeAndWait(() -> app.showTournamentView(HEADS_UP, ResultView.DESCRIPTION));
        ContentPane area = app.getTournamentArea().tournamentArea.getTableModel();
        waitFor(() -> area.getPlayers().getRowCount() == 1);
        press(click(area, "Register"), "Yes");
        press(dialog(), "OK");
        waitFor(() -> app.getGameFrame(1031) != null);
        waitFor(() -> app.getGameFrame(1032) != null && app.getGameFrame(1031) == null
                && app.getGameFrame(1032).getTitle().startsWith("Heads-up Sit & Go - table 2"));
        SwingUtilities.invokeAndWait(() -> app.closeTable(1032));
    }

    private static Session session() {
        return (Session) server.sessions().get(0);
    }

    // clicks the area's button later, as the dialog it opens is modal, and returns that dialog
    private static Window click(ContentPane area, String text) throws Exception {
        SwingUtilities.invokeLater(button(area, text)::doClick);
        return dialog();
    }

    private static AbstractButton button(Container root, String text) {
        return (AbstractButton) find(root, AbstractButton.class, text);
    }

    private static Window dialog() throws Exception {
        waitFor(() -> showingDialog() != null);
        return showingDialog();
    }

    private static Window showingDialog() {
        for (Window window : Window.getWindows()) {
            if (window.isShowing() && window instanceof JDialog) {
                return window;
            }
        }
        return null;
    }

    private static void press(Window dialog, String button) throws Exception {
        SwingUtilities.invokeAndWait(button(dialog, button)::doClick);
        waitFor(() -> !dialog.isShowing());
    }

    private static Component find(Container root, Class type, String text) {
        List found = new ArrayList();
        collect(root, type, found);
        for (Object c : found) {
            if (text == null || text.equals(((AbstractButton) c).getText())) {
                return (Component) c;
            }
        }
        throw new AssertionError("no " + type + " " + text);
    }

    private static List texts(Container root) {
        List found = new ArrayList();
        List texts = new ArrayList();
        collect(root, JLabel.class, found);
        for (Object c : found) {
            texts.add(String.valueOf(((JLabel) c).getText()).trim());
        }
        return texts;
    }

    private static void collect(Container root, Class type, List found) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(c);
            }
            if (c instanceof Container) {
                collect((Container) c, type, found);
            }
        }
    }
}
