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

import org.junit.Test;

import app.ui.Amount2;
import app.ui.AppHooks;
import app.ui.BetSlot;
import app.ui.ClockInfo;
import app.ui.JoinResult;
import app.ui.PlayerAction;
import app.ui.UserPreferences;

/** The hand history of hands played at the stand-in's Amsterdam, as the table writes it, the one left during play too. */
public class TableHandHistoryTest {

    @Test
    public void eachHandIsWrittenWithItsHeaderTheOneLeftToo() throws Exception {
        TableTarget.NEXT_HAND_MILLIS = 100;
        Hand.THINK_MILLIS = 50;
        UserPreferences prefs = UserPreferences.getInstance();
        prefs.setString("HANDHISTORY_DEST_DIR", new File("target", "hand-history").getAbsolutePath());
        prefs.setString("HANDHISTORY_FILE_ENABLED", "true");
        File day = new File(prefs.getString("HANDHISTORY_DEST_DIR"), "hana/" + new SimpleDateFormat("yyyyMMdd").format(new Date()));
        new File(day, "Table_1.txt").delete();
        new File(day, "HandHistoryIndex.txt").delete();
        StandInServer server = new StandInServer("localhost", 0, 0);
        TableTarget tables = Ui.serveTables(server, new LobbyTarget());
        tables.seats(1)[0].wallet = Amount2.ofCents(1000); // Anna
        AppHooks app = Ui.connect(server);
        Ui.showLobby(app, "hana");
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
        assertTrue(((String) lines.get(lines.size() - 1)).contains(" wins "));
        assertEquals(2, Files.readAllLines(new File(day, "HandHistoryIndex.txt").toPath()).size());
        SwingUtilities.invokeAndWait(() -> app.closeTable(1));
        Ui.stop(app, server);
        prefs.getActiveProperties().remove("HANDHISTORY_FILE_ENABLED");
        prefs.getActiveProperties().remove("HANDHISTORY_DEST_DIR");
        TableTarget.NEXT_HAND_MILLIS = 4000;
        Hand.THINK_MILLIS = 800;
    }
}
