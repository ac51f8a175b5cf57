/*
 * Opens a URL string that arrives as a text callback, in a new browser window, through the running
 * applet's context. A malformed URL is only logged at debug level.
 */
package app.ui;

import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JApplet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import ui.applet.PokerClientApplet;

public class BrowserLauncher3 implements TextCallback {

    private static final Log log = LogFactory.getLog(BrowserLauncher3.class);

    public void onMessage(String url) {
        JApplet window = PokerClientApplet.getInstance();
        try {
            log.debug("Url to open : "+url);
            // The "_blank" target asks the browser for a new window rather than replacing the
            // applet page.
            window.getAppletContext().showDocument(new URL(url), "_blank");
        }  catch (MalformedURLException e) {
            log.debug(e);
        }
    }
    
}
