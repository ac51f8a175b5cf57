/*
 * On Unix only, puts a fake mozilla script where the browser lookup finds it and checks that a
 * lobby UrlAction reaches it. The script is called first with a remote openURL command and then,
 * because it fails that call, with the plain URL.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeTrue;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

import com.welnebex.poker.client.gui.action.UrlAction;

public class PlatformFactoryTest {

    private static final String URL = "http://localhost:12001/help?locale=en_US";

    @Test
    public void aUrlActionOfTheLobbyOpensInTheBrowserOnThePathOnUnix() throws Exception {
        assumeTrue(BrowserLauncher.isUnix());
        // fakebin (under the working folder target/) is first on the tests' PATH; mozilla is the first name looked for
        File bin = new File("fakebin").getAbsoluteFile();
        bin.mkdirs();
        File log = new File(bin, "launched.txt");
        log.delete();
        File browser = new File(bin, "mozilla");
        FileWriter out = new FileWriter(browser);
        // The script appends its arguments to launched.txt. Its last command's status becomes its
        // exit status, which is nonzero when the first argument is -remote.
        out.write("#!/bin/sh\necho \"$*\" >> " + log + "\n[ \"$1\" != -remote ]\n");
        out.close();
        browser.setExecutable(true);

        UrlAction help = new UrlAction();
        help.setUrlTemplate(URL);
        new Lobby(null).onAction(help, null);

        List lines = null;
        // The launch is awaited by polling every 100 ms, at most 50 times (5 seconds), until the
        // log holds two lines.
        for (int i = 0; i < 50 && (lines == null || lines.size() < 2); i++) {
            Thread.sleep(100);
            lines = log.exists() ? Files.readAllLines(log.toPath()) : null;
        }
        assertEquals("-remote openURL(" + URL + ")", lines.get(0));
        assertEquals(URL, lines.get(1));
    }
}
