package stubs.server;

import static stubs.server.Ui.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import app.ui.ClockInfo;
import app.ui.JoinResult;
import app.ui.PlayerAction;
import app.ui.UserPreferences;

/** The hand history of hands played at the stand-in's Amsterdam, as the table writes it. */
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
        AppHooks app = Ui.connect(server);
        Ui.showLobby(app, "hana");
        ClockInfo clock = Ui.openTable(app, 1);
        clock.onAction(new PlayerAction(PlayerAction.SELECT_FOLD)); // the first hand: folded, played to its winner
        assertEquals(JoinResult.OK, clock.join(6, Amount2.ofCents(20000)));
        waitFor(() -> tables.answers.size() == 1);
        waitFor(() -> tables.hand(1) != null && tables.hand(1).getAsked() == 6); // the second hand: left at the turn
        SwingUtilities.invokeAndWait(clock::leave);

        List lines = Files.readAllLines(new File(day, "Table_1.txt").toPath(), Charset.defaultCharset());
        int headers = 0;
        for (int i = 0; i < lines.size(); i++) {
            if (((String) lines.get(i)).startsWith("Game # ")) {
                headers++;
                assertTrue(((String) lines.get(i + 1)).startsWith("Game started "));
                assertTrue(((String) lines.get(i + 2)).startsWith("Seat "));
            }
        }
        assertEquals(lines.toString(), 2, headers);
        assertEquals(2, Files.readAllLines(new File(day, "HandHistoryIndex.txt").toPath()).size());
        SwingUtilities.invokeAndWait(() -> app.closeTable(1));
        Ui.stop(app, server);
        prefs.getActiveProperties().remove("HANDHISTORY_FILE_ENABLED");
        prefs.getActiveProperties().remove("HANDHISTORY_DEST_DIR");
        TableTarget.NEXT_HAND_MILLIS = 4000;
        Hand.THINK_MILLIS = 800;
    }
}
