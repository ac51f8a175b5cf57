/*
 * Opens the received message in a browser as a URL. It first asks a running browser to open it
 * with the -remote openURL form. If that command exits non-zero, it starts the browser with the
 * URL as an argument. The browser is the first name from a fixed list, searched from its end, that
 * the which command finds.
 */
package app.ui;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Opens URLs in a browser found on Linux.
 */
public class LinuxBrowserControl implements TextCallback {
	private static final Log log = LogFactory.getLog(LinuxBrowserControl.class);

	/* A list of all probable browswers available on *NIX. */
    private static final String[] browsers = 
    						{ "opera",
							  "konqueror",
							  "netscape",
							  "firefox",
							  "mozilla"
							};


	public void onMessage(String message) {
		String cmd = null;
		try {
			String browser = findBrowser(); 
			if (browser != null && browser.length() > 0) {
			    cmd = browser + " " + "-remote openURL" + "("+ message+ ")";
			    log.debug(cmd);
			    // waitFor blocks until this first attempt exits, and its exit code decides whether
			    // the fallback runs.
			    Process p = Runtime.getRuntime().exec(new String[] {browser, "-remote", "openURL(" + message + ")"});
			    try {
			        int exitCode = p.waitFor();
			        if (exitCode != 0) {
			            cmd = browser + " " + message;
			            // The fallback process is not waited on.
			            Runtime.getRuntime().exec(new String[] {browser, message});
			        }
			    } catch(InterruptedException x) {
			        System.err.println(Messages7.getMessage("LinuxBrowserControl.12") + cmd + Messages7.getMessage("LinuxBrowserControl.11"));
			        System.err.println(Messages7.getMessage("LinuxBrowserControl.10") + x);
			    }
			} else {
				System.err.println(Messages7.getMessage("LinuxBrowserControl.13"));
				printBrowsers();	
				System.err.println(Messages7.getMessage("LinuxBrowserControl.14"));
			}
		} catch (IOException x) {
			System.err.println(Messages7.getMessage("LinuxBrowserControl.15") + cmd);
			System.err.println(Messages7.getMessage("LinuxBrowserControl.10") + x);
		}
	}

    public static String findBrowser() {
       
        try {
            int i = browsers.length;
            // Counts down, so mozilla is tried first and opera last; printBrowsers lists them in
            // the same order.
            while (--i >= 0) {
                Process p = Runtime.getRuntime().exec("which " + browsers[i]);
                if (p.waitFor() ==  0) {
                    return browsers[i];
                }
            }
        } catch (Exception x) {
            // Any failure of exec or waitFor ends the search with no browser.
            log.error(x);
        }

        // An empty string, not null, means none was found; onMessage tests for both.
        return "";
    }

	private static void printBrowsers() {
	    int i = browsers.length;
	    while (--i >= 0) {
	        System.err.println(browsers[i]);
	    }
	}
}
