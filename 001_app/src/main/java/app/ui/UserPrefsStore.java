/*
 * Keeps user preferences in userprefs.prop under the working directory. reset tries to encrypt the
 * saved name and password, records the outcome as SAVESTATE, blanks both entries in userPrefs and
 * then writes the properties returned by getActiveProperties to the file. verifyInstall reverses
 * this: when SAVESTATE is LOGIN_SAVED, it puts the decrypted name and password back.
 * applyExtMapping rewrites one URL entry in a separate properties file in the same directory.
 */
package app.ui;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JOptionPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import util.crypt.CryptUtil;
import util.crypt.ICrypt;

public class UserPrefsStore extends UserPreferences {
    private static final String userDir = System.getProperty("user.dir");
    private static final Log log4 = LogFactory.getLog(UserPrefsStore.class);

    private static final String prefsPath = userDir + File.separator + "userprefs.prop";

    public UserPrefsStore() {
    }

    public Properties getActiveProperties() {
        // Loads the file again through the inherited loadProperties on every call.
        return loadProperties(prefsPath);
    }

    public void reset() {
        FileOutputStream os = null;
        try {
            // Stays LOGIN_NOT_SAVED unless encryption reports success, and also when it throws.
            String loginStatus = "LOGIN_NOT_SAVED";
            try {
                ICrypt crypt = new CryptUtil();
                crypt.clear();
                // An empty NAME skips encryption. Otherwise the result of key generation and
                // encryption decides the status.
                if (!"".equals(userPrefs.getProperty("NAME")) && crypt.generateKeysAndEncryptLoginInfo(userPrefs.getProperty("NAME"), userPrefs.getProperty("PASSWORD"))) {
                    loginStatus = "LOGIN_SAVED";
                }
            } finally {
                // Placed in a finally block, so the status is recorded, the credentials are
                // blanked and the file is written even if encryption throws. That exception then
                // still reaches the outer handler.
                userPrefs.setProperty("SAVESTATE", loginStatus);
                userPrefs.setProperty("NAME", "");
                userPrefs.setProperty("PASSWORD", "");

                log4.debug(prefsPath);
                os = new FileOutputStream(prefsPath);
                getActiveProperties().store(os, AboutMessages.getMessage("NativeClientProperties.4"));
                os.flush();
            }
        } catch (Exception e) {
            // Any failure is logged and shown to the user in an error dialog, and it is not
            // rethrown.
            log4.warn("Property store failed - " + e.getMessage());
            JOptionPane.showMessageDialog(null, AboutMessages.getMessage("NativeClientProperties.6") + e.getMessage(), AboutMessages.getMessage("NativeClientProperties.7"), JOptionPane.ERROR_MESSAGE);
        } finally {
            try {
                // Errors while closing are ignored.
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
            }
        }
    }

    public void verifyInstall() throws Exception {
        // Acts only when SAVESTATE is LOGIN_SAVED. If decryption fails, the name and password are
        // blanked instead of restored.
        if ("LOGIN_SAVED".equals(userPrefs.getProperty("SAVESTATE"))) {
            ICrypt crypt = new CryptUtil();
            if (crypt.decryptSavedData()) {
                userPrefs.setProperty("NAME", crypt.getDecryptedNickname());
                userPrefs.setProperty("PASSWORD", crypt.getDecryptedPassword());
            } else {
                userPrefs.setProperty("NAME", "");
                userPrefs.setProperty("PASSWORD", "");
            }
        }
    }

    public void applyExtMapping(String tournamentID, String tournamentName) {
        // Does nothing if either argument is null.
        if (null != tournamentID && null != tournamentName) {
            File f = new File(userDir + File.separator + "ext-resources.properties");
            Properties newPro = new Properties();
            try {
                newPro.load(new BufferedInputStream(new FileInputStream(f)));
                // replaceAll treats tournamentID as a regular expression and tournamentName as a
                // replacement pattern, so characters such as '.' or '$' carry special meaning. A
                // missing key gives a null value, and the call then throws NullPointerException.
                newPro.setProperty("ext-resources.remote.url", ((String) newPro.get("ext-resources.remote.url")).replaceAll(tournamentID, tournamentName));
                newPro.store(new BufferedOutputStream(new FileOutputStream(f)), null);
            } catch (FileNotFoundException e) {
                // A missing file is only logged, and nothing is written.
                log4.error("Cound not open ext prop.");
            } catch (IOException e) {
                log4.error("IOException reading ext prop.");
            }
        }
    }

}
