package stubs.server;

import static stubs.server.Ui.find;
import static stubs.server.Ui.press;
import static stubs.server.Ui.texts;
import static stubs.server.Ui.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Point;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import app.ui.AccountType;
import app.ui.Amount2;
import app.ui.AppHooks;
import app.ui.ContentPane;
import app.ui.Lobby;
import app.ui.Money;
import app.ui.ResultView;

/** The tournament area of AppHooks against the stand-in's tournaments: its lists, registering and its tables. */
public class TournamentAreaTest {
    private static final int SUNDAY = 101; // scheduled, password "million", $20 + $2
    private static final int HEADS_UP = 103; // sit & go of two, one registered
    private static final int TURBO = 102; // scheduled, $5 + $0.50 or 5 VIP points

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
        app = Ui.connect(server);
        Ui.showLobby(app, "fred");
        waitFor(() -> app.getLobbyModel().getTournament(HEADS_UP) != null);
    }

    @AfterClass
    public static void stop() {
        Ui.stop(app, server);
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
        waitFor(() -> app.getGameFrame(1031) != null && app.getGameFrame(1031).isShowing());
        waitFor(() -> app.getGameFrame(1031).getTitle().contains("[playing]")); // the user's own seat
        SwingUtilities.invokeAndWait(() -> app.getGameFrame(1031).setLocation(310, 170));
        waitFor(() -> area.getBlinds().getRowCount() == 3); // the blind raise: the view from level II
        waitFor(() -> app.getGameFrame(1032) != null && app.getGameFrame(1031) == null
                && app.getGameFrame(1032).getTitle().startsWith("Heads-up Sit & Go - table 2 [playing]"));
        assertEquals(new Point(310, 170), app.getGameFrame(1032).getLocation());
        waitFor(() -> "2/1".equals(area.getPlayers().getValueAt(1, 2))); // the Players tab follows fred to table 2
        waitFor(() -> !area.isShowing()); // the tournament is over: its area closes
        SwingUtilities.invokeAndWait(() -> app.closeTable(1032));
    }

    @Test
    public void theDescriptionShowsTheRegistrationForTheTournamentShown() throws Exception {
        SwingUtilities.invokeAndWait(() -> app.showTournamentView(TURBO, ResultView.DESCRIPTION));
        ContentPane area = app.getTournamentArea().tournamentArea.getTableModel();
        waitFor(() -> area.getPlayers().getRowCount() == 15);
        Window ask = click(area, "Register");
        SwingUtilities.invokeAndWait(((JRadioButton) Ui.collect(ask, JRadioButton.class).get(1))::doClick); // VIP points
        press(ask, "Yes");
        press(dialog(), "OK");
        waitFor(() -> "Yes".equals(registered(area)));
        String points = new Money(AccountType.VIP, Amount2.fromWholeDollars(95)).getText(); // the status bar: 100 less 5
        waitFor(() -> points.equals(app.getLobbyView().getBalancePanel().getPrimaryControl().getModel().getThirdText()));

        SwingUtilities.invokeAndWait(() -> app.showTournamentView(SUNDAY, ResultView.DESCRIPTION));
        assertEquals("No", registered(area));
        SwingUtilities.invokeAndWait(() -> app.showTournamentView(TURBO, ResultView.DESCRIPTION));
        assertEquals("Yes", registered(area));
    }

    private static Object registered(ContentPane area) {
        for (int row = 0; row < area.getDescription().getRowCount(); row++) {
            if ("Registered".equals(area.getDescription().getValueAt(row, 0))) {
                return area.getDescription().getValueAt(row, 1);
            }
        }
        return null;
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
        return find(root, AbstractButton.class, text);
    }

    private static Window dialog() throws Exception {
        return Ui.window(JDialog.class);
    }

}
