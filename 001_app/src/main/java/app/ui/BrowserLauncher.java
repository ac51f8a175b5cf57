package app.ui;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Opens a URL in a browser: on Windows through rundll32's FileProtocolHandler, on the listed Unix
 * systems through the first browser that "which" finds.
 */
public class BrowserLauncher
{
	private static final Log LOG = LogFactory.getLog(BrowserLauncher.class);
	
	/**
	 * Read once at class load. A null value makes both isWindows and isUnix false.
	 */
	private static final String OS_NAME = System.getProperty("os.name");
	
	/**
	 * findBrowser and printBrowsers walk this array from the end, so "mozilla" is tried first and
	 * "opera" last.
	 */
	private static final String[] BROWSERS = {"opera", "konqueror", "netscape", "firefox", "mozilla"};

	public static void openUrl(String url)
	{
		String cmd = null;

		try {
			if (isWindows())
			{
				boolean netscape = false;
				String target;
				if (netscape)
					target = "javascript:location.href='" + url + "'";
				else
					target = url;
				cmd = "rundll32 url.dll,FileProtocolHandler " + target;
				// The array form passes the URL as one argument without shell splitting; cmd is
				// kept only for the error message.
				Runtime.getRuntime().exec(new String[] {"rundll32", "url.dll,FileProtocolHandler", target});
			}
			else
			{
				// Under Unix, the browser has to be running for the "-remote"
				// command to work. So, we try sending the command and
				// check for an exit value. If the exit command is 0,
				// it worked, otherwise we need to start the browser.
				String browser = findBrowser();
				if (browser != null)
				{
					cmd = browser + " -remote openURL" + "(" + url + ")";
					LOG.debug(cmd);
					Process p = Runtime.getRuntime().exec(new String[] {browser, "-remote", "openURL(" + url + ")"});
					try {
						// wait for exit code -- if it's 0, command worked,
						// otherwise we need to start the browser up.
						int exitCode = p.waitFor();
						if (exitCode != 0) {
							// Command failed, start up the browser
							cmd = browser + " " + url;
							// This second process is not waited on.
							p = Runtime.getRuntime().exec(new String[] {browser, url});
						}
					} catch (InterruptedException x) {
						System.err.println(Messages7.getMessage("BrowserControl.23")
								+ cmd + "'");
						System.err.println(Messages7.getMessage("BrowserControl.25")
								+ x);
					}
				}
				else
				{
					// Also reached on any system isUnix does not list, because findBrowser then
					// returns null.
					System.out.println(Messages7.getMessage("BrowserControl.26"));
					printBrowsers();
					System.out.println(Messages7.getMessage("BrowserControl.27"));					
				}
			}
		} catch (IOException x) {
			// couldn't exec browser
			System.err.println(Messages7.getMessage("BrowserControl.28") + cmd);
			System.err.println(Messages7.getMessage("BrowserControl.25") + x);
		}
	}
	
	private static void printBrowsers()
	{
		int i = BROWSERS.length;
		while (--i >= 0)
			System.out.println(BROWSERS[i]);		
	}
	
	/**
	 * Determines whether the current operating system is Windows.
	 *
	 * @return true if the current operating system is Windows.
	 */
	public static boolean isWindows()
	{
		return (OS_NAME != null) && OS_NAME.startsWith("Windows");
	}

	/**
	 * Only these name prefixes count as Unix; any other system gets no browser lookup.
	 */
	public static boolean isUnix()
	{
		return (OS_NAME != null)
			&&
				(	OS_NAME.startsWith("Linux")
				||	OS_NAME.startsWith("SunOS")
				||	OS_NAME.startsWith("Solaris")
				||	OS_NAME.startsWith("FreeBSD")
				);
	}

	/**
	 * Blocks on one "which" per entry. Returns null off Unix, when none is found, or when a lookup
	 * throws.
	 */
	public static String findBrowser()
	{
		try
		{
			if (isUnix())	// found Unix os
			{
				int i = BROWSERS.length;
				while (--i >= 0)
				{
					Process p = Runtime.getRuntime().exec("which " + BROWSERS[i]);
					if (p.waitFor() == 0)	// browser found?
					   return BROWSERS[i]; // yes
				}
			}
		}
		catch (Exception x)
		{
			x.printStackTrace();
		} 
		return null;
	}
}
