package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UserPrefsStoreTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void savesTheRememberedLoginEncryptedAndRestoresItAtTheNextStart() throws Exception {
        String userDir = System.getProperty("user.dir");
        System.setProperty("user.dir", folder.getRoot().getPath());
        try {
            UserPreferences prefs = UserPreferences.getInstance();
            prefs.setString("NAME", "alice");
            prefs.setString("PASSWORD", "s3cret-pw");
            prefs.setString("FOURCOLOR", "true");
            prefs.reset();

            String saved = new String(Files.readAllBytes(new File(folder.getRoot(), "userprefs.prop").toPath()), "ISO-8859-1");
            assertTrue(saved.contains("SAVESTATE=LOGIN_SAVED"));
            assertTrue(saved.contains("FOURCOLOR=true"));
            File[] files = folder.getRoot().listFiles();
            for (int i = 0; i < files.length; i++) {
                String content = new String(Files.readAllBytes(files[i].toPath()), "ISO-8859-1");
                assertFalse(files[i].getName(), content.contains("s3cret-pw") || content.contains("alice"));
            }

            UserPreferences next = new UserPrefsStore();
            assertEquals("alice", next.getString("NAME"));
            assertEquals("s3cret-pw", next.getString("PASSWORD"));
            assertEquals("true", next.getString("FOURCOLOR"));
            assertEquals("localhost", next.getString("SERVER"));
        } finally {
            System.setProperty("user.dir", userDir);
        }
    }
}
