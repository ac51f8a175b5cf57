package stubs.server;

import static stubs.server.Ui.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import app.ui.Amount2;
import app.ui.AppHooks;
import app.ui.BetSlot;
import app.ui.ClockInfo;
import app.ui.JoinResult;
import app.ui.PlayerAction;
import app.ui.UserPreferences;

/** The hand history of hands played at the stand-in's Amsterdam, as the table writes it, the one left during play too, none under way when the table opened. */
public class TableHandHistoryTest {

    private final UserPreferences prefs = UserPreferences.getInstance();
    private final StandInServer server = new StandInServer("localhost", 0, 0);
    private final TableTarget tables = Ui.serveTables(server, new LobbyTarget());
    private AppHooks app;

    /** The user's hand history folder of today, without its files; the user logged in at the stand-in. */
    private File login(String user) throws Exception {
        TableTarget.NEXT_HAND_MILLIS = 100;
        prefs.setString("HANDHISTORY_DEST_DIR", new File("target", "hand-history").getAbsolutePath());
        prefs.setString("HANDHISTORY_FILE_ENABLED", "true");
        File day = new File(prefs.getString("HANDHISTORY_DEST_DIR"), user + "/" + new SimpleDateFormat("yyyyMMdd").format(new Date()));
        new File(day, "Table_1.txt").delete();
        new File(day, "HandHistoryIndex.txt").delete();
        app = Ui.connect(server);
        Ui.showLobby(app, user);
        return day;
    }

    @After
    public void stop() throws Exception {
        SwingUtilities.invokeAndWait(() -> app.closeTable(1));
        Ui.stop(app, server);
        prefs.getActiveProperties().remove("HANDHISTORY_FILE_ENABLED");
        prefs.getActiveProperties().remove("HANDHISTORY_DEST_DIR");
        TableTarget.NEXT_HAND_MILLIS = 4000;
        Hand.THINK_MILLIS = 800;
    }

    @Test
    public void eachHandIsWrittenWithItsHeaderTheOneLeftToo() throws Exception {
        Hand.THINK_MILLIS = 50;
        tables.seats(1)[0].wallet = Amount2.ofCents(1000); // Anna
        File day = login("hana");
        ClockInfo clock = Ui.openTable(app, 1);
        clock.onAction(new PlayerAction(PlayerAction.SELECT_FOLD)); // the first hand: folded, played to its winner
        assertEquals(JoinResult.OK, clock.join(6, Amount2.ofCents(20000)));
        waitFor(() -> tables.answers.size() == 1);
        waitFor(() -> Ui.collect((Container) clock.getView(), BetSlot.class).stream()
                .anyMatch(b -> ((BetSlot) b).isVisible() && ((BetSlot) b).getAmount() == PlayerAction.RAISE));
        clock.submit(new PlayerAction(PlayerAction.RAISE, Amount2.ofCents(5000))); // the second hand: Anna calls all in
        waitFor(() -> tables.hand(1).getAsked() != 6);
        waitFor(() -> tables.hand(1).getAsked() == 6); // then left on the flop
        SwingUtilities.invokeAndWait(clock::leave);

        File file = new File(day, "Table_1.txt");
        waitFor(() -> Files.readAllLines(file.toPath(), Charset.defaultCharset()).stream().filter(l -> l.startsWith("Game # ")).count() == 2);
        List lines = Files.readAllLines(file.toPath(), Charset.defaultCharset());
        int headers = 0;
        int wins = 0;
        int last = 0;
        for (int i = 0; i < lines.size(); i++) {
            if (((String) lines.get(i)).startsWith("Game # ")) {
                headers++;
                wins = 0;
                last = i;
                assertTrue(((String) lines.get(i + 1)).startsWith("Game started "));
                assertTrue(((String) lines.get(i + 2)).startsWith("Seat "));
            }
            wins += ((String) lines.get(i)).contains(" wins ") ? 1 : 0;
        }
        assertEquals(lines.toString(), 2, headers);
        assertTrue(lines.subList(last, lines.size()).contains("hana folds"));
        assertEquals(lines.toString(), 2, wins); // the left hand whole: its side pot's and its main pot's winners
        assertTrue(((String) lines.get(lines.size() - 2)).endsWith(" side pot)")); // Anna's side pot told first
        assertTrue(((String) lines.get(lines.size() - 1)).endsWith(" main pot)"));
        assertEquals(2, Files.readAllLines(new File(day, "HandHistoryIndex.txt").toPath()).size());
    }

    @Test
    public void aHandUnderWayWhenTheTableOpensIsNotWritten() throws Exception {
        Hand.THINK_MILLIS = 200;
        File file = new File(login("ines"), "Table_1.txt");
        assertEquals(JoinResult.OK, Ui.openTable(app, 1).join(6, Amount2.ofCents(20000)));
        waitFor(() -> tables.hand(1) != null && tables.hand(1).getAsked() == 6);
        Hand first = tables.hand(1);
        SwingUtilities.invokeAndWait(() -> app.closeTable(1)); // the first hand, written up to here, goes on
        ClockInfo clock = Ui.openTable(app, 1);
        clock.onAction(new PlayerAction(PlayerAction.SELECT_FOLD));
        assertEquals(JoinResult.OK, clock.join(6, Amount2.ofCents(20000))); // for the second hand, written whole
        waitFor(() -> tables.hand(1) != first && tables.hand(1) != null);
        waitFor(() -> Files.readAllLines(file.toPath(), Charset.defaultCharset()).stream().filter(l -> l.startsWith("Game # ")).count() == 2);
        List lines = Files.readAllLines(file.toPath(), Charset.defaultCharset());
        for (int i = 1; !((String) lines.get(i)).startsWith("Game # "); i++) {
            assertTrue(lines.toString(), !((String) lines.get(i)).contains(" wins ")); // nothing of the first hand after the close
        }
    }
}
