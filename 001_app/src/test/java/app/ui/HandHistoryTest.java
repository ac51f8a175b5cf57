/*
 * Logs in, points the hand-history folder at a scratch directory under the working folder, and
 * checks four behaviours end to end. First, one hand is written to a per-user, per-day table file,
 * an index and a socket, then shown by the viewer model. Second, after a re-login the same writer
 * follows into the new user's folder and an open viewer. Third, the cleaner deletes old days;
 * fourth, the options dialog checks the port range.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The hand history of the user "alice": written per hand, to files and a socket, read by the viewer, cleaned by age; its options. */
public class HandHistoryTest {
    /**
     * Every preference a test may set; restore removes each one so none leaks into other tests
     * sharing the singleton UserPreferences.
     */
    private static final String[] KEYS = { "HANDHISTORY_DEST_DIR", "HANDHISTORY_FILE_ENABLED", "HANDHISTORY_SOCKET_ENABLED",
            "HANDHISTORY_SOCKET_PORT", "HANDHISTORY_MAX_FILE_AGE" };
    private final File dest = new File(System.getProperty("user.dir"), "hand-history");
    private final UserPreferences prefs = UserPreferences.getInstance();
    private final EventDispatcher2 dispatcher = new EventDispatcher2();
    private Locale locale;

    @Before
    public void logIn() throws Exception {
        locale = Locale.getDefault();
        Locale.setDefault(Locale.US);
        ((AppHooks) new ClientApp(null).getMainController()).setCredentials("alice", "secret");
        // The scratch folder is wiped before as well as after, so leftovers from an aborted run
        // cannot satisfy the assertions. The credentials set just above name the user folder,
        // "alice", that the checked paths use.
        removeFiles(dest);
        prefs.setString("HANDHISTORY_DEST_DIR", dest.getPath());
    }

    @After
    public void restore() {
        Locale.setDefault(locale);
        for (int i = 0; i < KEYS.length; i++) {
            prefs.getActiveProperties().remove(KEYS[i]);
        }
        removeFiles(dest);
    }

    private void removeFiles(File file) {
        // listFiles returns null for a plain file or a missing path, which ends the recursion.
        // Children are removed before their folder so that delete can succeed on it.
        File[] files = file.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            removeFiles(files[i]);
        }
        file.delete();
    }

    @Test
    public void aHandGoesToTheTableFileAndTheSocketAndTheViewerShowsIt() throws Exception {
        prefs.setString("HANDHISTORY_FILE_ENABLED", "true");
        prefs.setString("HANDHISTORY_SOCKET_ENABLED", "true");
        // Port 0 lets the system pick a free port, which is then passed to the socket output
        // through the preferences.
        ServerSocket listener = new ServerSocket(0);
        prefs.setString("HANDHISTORY_SOCKET_PORT", Integer.toString(listener.getLocalPort()));
        // as a table joins them: per output a HandHistoryLogger3 writing through a BufferedLogWriter
        NamedValue table = HandEvents.table(7, "Table 7");
        HandHistoryLogger2 file = new HandHistoryLogger2();
        BufferedLogWriter fileHistory = new BufferedLogWriter(table, file);
        BufferedLogWriter socketHistory = new BufferedLogWriter(table, new HandHistoryLogger(new HandHistorySocket()));
        // The logger and both writers are registered under the table, so releaseAll(7) below
        // releases them; the files are read only after that.
        ObserverRegistry.getInstance().register(file, table);
        ObserverRegistry.getInstance().register(fileHistory, table);
        ObserverRegistry.getInstance().register(socketHistory, table);
        dispatcher.addListener(new HandHistoryLogger3(table, fileHistory, true));
        dispatcher.addListener(new HandHistoryLogger3(table, socketHistory, true));
        playHand(fileHistory);
        ObserverRegistry.getInstance().releaseAll(7);

        // Files land in dest/<user>/<yyyyMMdd>/, with the table file named after the table and its
        // space made an underscore.
        File day = new File(dest, "alice/" + new SimpleDateFormat("yyyyMMdd").format(new Date()));
        List lines = Files.readAllLines(new File(day, "Table_7.txt").toPath(), Charset.defaultCharset());
        assertEquals(11, lines.size());
        assertTrue(((String) lines.get(0)).startsWith("Game # 77 - Texas Hold'em Fixed Limit "));
        assertEquals(Arrays.asList("Seat 0: ann (10)", "Seat 1: bob (20)", "Dealer: ann"), lines.subList(2, 5));
        assertEquals(Arrays.asList("You were dealt [Ah]", "ann calls (" + amount(50) + ")", "Dealing flop [Ks, Td, 2c]",
                "bob wins (" + amount(200) + ")"), lines.subList(7, 11));
        // Each index line pairs the game id with the table id, as "77:7".
        assertEquals("77:7", Files.readAllLines(new File(day, "HandHistoryIndex.txt").toPath()).get(0));
        // The output's connection is accepted only now; the same lines are read back from it, each
        // prefixed with the bracketed table name.
        Socket received = listener.accept();
        BufferedReader in = new BufferedReader(new InputStreamReader(received.getInputStream()));
        for (int i = 0; i < lines.size(); i++) {
            assertEquals("[Table 7]" + lines.get(i), in.readLine());
        }
        received.close();
        listener.close();
        HandHistoryModel viewer = new HandHistoryModel();
        viewer.setDisplayLimit(-1);
        assertEquals("77", viewer.getVisibleHands().get(0));
        viewer.selectHand("77");
        // The viewer returns the hand's file lines joined by newlines, with a final newline.
        assertEquals(String.join("\n", lines) + "\n", viewer.getSelectedHand());
    }

    @Test
    public void afterAReLoginTheHandGoesToTheNewPlayersFolderAndTheOpenViewer() throws Exception {
        prefs.setString("HANDHISTORY_FILE_ENABLED", "true");
        NamedValue table = HandEvents.table(7, "Table 7");
        HandHistoryLogger2 file = new HandHistoryLogger2();
        BufferedLogWriter fileHistory = new BufferedLogWriter(table, file);
        ObserverRegistry.getInstance().register(file, table);
        dispatcher.addListener(new HandHistoryLogger3(table, fileHistory, true));
        playHand(fileHistory);
        ((AppHooks) AppHooks.getInstance()).setCredentials("carol", "secret");
        // Opened after the login change and before the second hand, so it has to pick up carol's
        // new hand by itself.
        HandHistoryFrame viewer = new HandHistoryFrame(new HandHistoryModel()); // carol's hands: none yet
        viewer.setVisible(true);
        // The same logger and BufferedLogWriter keep writing; only the credentials changed, yet
        // this hand is expected in carol's folder.
        playHand(fileHistory);
        ObserverRegistry.getInstance().releaseAll(7);

        File day = new File(dest, "carol/" + new SimpleDateFormat("yyyyMMdd").format(new Date()));
        assertTrue(((String) Files.readAllLines(new File(day, "Table_7.txt").toPath()).get(0)).startsWith("Game # 77 "));
        assertEquals("77:7", Files.readAllLines(new File(day, "HandHistoryIndex.txt").toPath()).get(0));
        // The frame's first child is a scroll pane around a ListPanel whose list holds the hands;
        // the second wraps the text area.
        JList hands = ListPanel.getSelectionList((ListPanel) ((JScrollPane) viewer.getContentPane().getComponent(0)).getViewport().getView());
        SwingUtilities.invokeAndWait(() -> hands.setSelectedIndex(0)); // the hand listed
        // Queued after the selection, so the selection's effects are in place before the frame is
        // disposed and the sizes are read.
        SwingUtilities.invokeAndWait(() -> viewer.dispose()); // once the list has taken its place
        assertEquals(hands.getWidth(), hands.getVisibleRect().width); // seen in its full width
        assertTrue(((JTextArea) ((JScrollPane) viewer.getContentPane().getComponent(1)).getViewport().getView()).getText().startsWith("Game # 77 "));
    }

    private String amount(int cents) {
        // Uses the shared HandText formatter, so the expected amounts follow its format rather
        // than a hard-coded text.
        return HandText.getSharedInstance().formatAmount(Amount2.ofCents(cents), 1, true);
    }

    // a hand (its number written to the index as it starts) that ends
    private void playHand(HandHistoryWriter index) {
        // The game id goes through the writer before any event of the hand.
        index.writeHistoryLine("77");
        new HandEvents(dispatcher).dealTo("77");
        dispatcher.sendEvent(new CardsDealtEvent());
        new HandEvents(dispatcher).callFlopAndWin();
        dispatcher.sendEvent(new HandEndedEvent());
        dispatcher.sendEvent(new HandFinishedEvent());
    }

    @Test
    public void theCleanerRemovesTheHandHistoryFilesOfDaysPastTheMaximumAge() throws Exception {
        // Maximum age is 14 days: day folders 15 and 20 days old are past it, and the one 13 days
        // old is not.
        prefs.setString("HANDHISTORY_MAX_FILE_AGE", "14");
        File old = day(15, "Table_7.txt");
        File oldWithOtherFile = day(20, "mine.txt");
        File recent = day(13, "Table_7.txt");
        new HandHistoryCleaner().run();
        // A day holding only hand-history files goes as a whole, folder included.
        assertFalse(old.exists());
        // A foreign file keeps its day folder alive, while the table file in that folder is still
        // deleted.
        assertTrue(new File(oldWithOtherFile, "mine.txt").exists());
        assertFalse(new File(oldWithOtherFile, "Table_7.txt").exists());
        assertTrue(new File(recent, "Table_7.txt").exists());
        assertTrue(new File(recent, "HandHistoryIndex.txt").exists());
    }

    // alice's folder of the day so many days ago, with an index, a table file and another file
    private File day(int daysAgo, String file) throws Exception {
        // The 24L makes the product long: for 25 days, 25 * 86,400,000 = 2,160,000,000 would
        // overflow an int.
        Date date = new Date(System.currentTimeMillis() - daysAgo * 24L * 3600L * 1000L);
        File day = new File(dest, "alice/" + new SimpleDateFormat("yyyyMMdd").format(date));
        day.mkdirs();
        new File(day, "HandHistoryIndex.txt").createNewFile();
        new File(day, "Table_7.txt").createNewFile();
        // When file is "Table_7.txt" this call finds it already made and creates nothing.
        new File(day, file).createNewFile();
        return day;
    }

    @Test
    public void theOptionsDialogTakesOnlyAPortFrom1024To65535() throws Exception {
        DealerChatSettingsDialog dialog = new DealerChatSettingsDialog(null, null, null, null);
        dialog.setOptionEnabled(false);
        dialog.setPortEnabled(true);
        // Both bounds are inclusive: 1023 and 65536 are refused, while 1024 and 65535 pass.
        dialog.setPort(1023);
        assertEquals("The port must be between 1024 and 65535.", check(dialog));
        dialog.setPort(65536);
        assertEquals("The port must be between 1024 and 65535.", check(dialog));
        dialog.setPort(65535);
        assertNull(check(dialog));
        dialog.setPort(1024);
        assertNull(check(dialog));
        // Text that is not a number gets its own message.
        dialog.getPortField(dialog).setText("12a");
        assertEquals("The port must be a number.", check(dialog));
        // With the port disabled the field is not checked, even though it still holds "12a".
        dialog.setPortEnabled(false);
        assertNull(check(dialog));
        dialog.dispose();
    }

    /** Runs the dialog's check on the event thread and answers the message box it shows; its message, else null. */
    private String check(final DealerChatSettingsDialog dialog) throws Exception {
        final String[] message = new String[1];
        // validateInput may show a modal message box, and the modal dialog keeps the event thread
        // pumping. This timer fires on that thread every 50 ms, finds the showing JOptionPane,
        // records its message and answers OK so that validation can return.
        Timer answer = new Timer(50, e -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                    JOptionPane box = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                    message[0] = (String) box.getMessage();
                    box.setValue(JOptionPane.OK_OPTION);
                }
            }
        });
        answer.start();
        final boolean[] valid = new boolean[1];
        // invokeAndWait blocks the test thread until validation, including any box it shows, is
        // over.
        SwingUtilities.invokeAndWait(() -> valid[0] = dialog.validateInput());
        answer.stop();
        // A message is expected exactly when the input is invalid.
        assertEquals(message[0] == null, valid[0]);
        return message[0];
    }
}
