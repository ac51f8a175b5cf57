/*
 * Checks that a remembered login survives a restart without appearing in readable form. It sets
 * preferences through the singleton, saves them with reset and inspects the three files in the
 * working folder. It then reads everything back from a freshly built UserPrefsStore.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class UserPrefsStoreTest {

    // the client's working folder (the build's target folder under the test run)
    private final File[] files = {
        new File(System.getProperty("user.dir"), "userprefs.prop"),
        new File(System.getProperty("user.dir"), "login.key"),
        new File(System.getProperty("user.dir"), "login.dat")
    };

    /**
     * Runs before and after each test, so files from an earlier run neither feed into this one nor
     * outlive it.
     */
    @Before
    @After
    public void removeSavedFiles() {
        for (int i = 0; i < files.length; i++) {
            files[i].delete();
        }
    }

    @Test
    public void savesTheRememberedLoginEncryptedAndRestoresItAtTheNextStart() throws Exception {
        UserPreferences prefs = UserPreferences.getInstance();
        prefs.setString("NAME", "alice");
        prefs.setString("PASSWORD", "s3cret-pw");
        prefs.setString("FOURCOLOR", "true");
        prefs.reset();

        // ISO-8859-1 maps every byte to one character, so the binary key and data files decode
        // without error.
        String saved = new String(Files.readAllBytes(files[0].toPath()), "ISO-8859-1");
        assertTrue(saved.contains("SAVESTATE=LOGIN_SAVED"));
        assertTrue(saved.contains("FOURCOLOR=true"));
        for (int i = 0; i < files.length; i++) {
            String content = new String(Files.readAllBytes(files[i].toPath()), "ISO-8859-1");
            assertFalse(files[i].getName(), content.contains("s3cret-pw") || content.contains("alice"));
        }

        // the key opens the saved login: only its owner reads it
        assertEquals("rw-------", PosixFilePermissions.toString(Files.getPosixFilePermissions(files[1].toPath())));

        // A new store rather than getInstance, so the values must come from disk. SERVER was never
        // set and reads back as localhost.
        UserPreferences next = new UserPrefsStore();
        assertEquals("alice", next.getString("NAME"));
        assertEquals("s3cret-pw", next.getString("PASSWORD"));
        assertEquals("true", next.getString("FOURCOLOR"));
        assertEquals("localhost", next.getString("SERVER"));
    }
}
