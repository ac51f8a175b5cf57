package app.ui;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Player notes kept in the user's notes file through the service the client starts after the login. */
public class UserNotesTest {
    // the notes file of "alice" in the client's working folder (the build's target folder under the test run)
    private final File file = new File(System.getProperty("user.dir"), "notes" + "alice".hashCode() + ".prop");

    /**
     * Running both before and after means no notes file from an earlier run affects this test or
     * any later one.
     */
    @Before
    @After
    public void removeNotes() {
        file.delete();
        UserNoteManager.reset();
    }

    // the service as AppHooks starts it after a login; a new one stands for the next start of the client
    private ClientFacade startNotes() {
        // The reset comes first so the new service reads the file as a fresh client start would.
        UserNoteManager.reset();
        AppHooks app = (AppHooks) new ClientApp(null).getMainController();
        // The user name's hashCode names the notes file.
        app.setCredentials("alice", "secret");
        ClientFacade notes = GameFactory.createService();
        notes.setSettings(GameClientFactory.create(notes));
        return notes;
    }

    @Test
    public void aNoteIsSavedShownAfterARestartAndDeleted() {
        ClientFacade notes = startNotes();
        assertEquals("", notes.getString("bob"));
        notes.put("bob", new Envelope(3, "raises every button\n---\nseen at table 7"));
        // Level 3 shows as "[Strong]" after two newlines; the text after the "---" line is not
        // shown.
        assertEquals("\n\n[Strong] raises every button", notes.getString("bob"));

        notes = startNotes();
        assertEquals("\n\n[Strong] raises every button", notes.getString("bob"));
        notes.remove("bob");
        assertEquals("", notes.getString("bob"));

        // A further restart still finds nothing, so the removal reached the file.
        assertEquals("", startNotes().getString("bob"));
    }
}
