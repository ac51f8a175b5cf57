package app.ui;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** The client's main controller: creates and joins the client's parts. */
public class AppHooks extends ApplicationBase {
	private static final Log log = LogFactory.getLog(AppHooks.class);

	private SplashWindow splashWindow;

	public void start(String[] args) {
		log.info("Client started" + (args.length > 0 ? " for server " + args[0] : ""));
		splashWindow = new SplashWindow();
		splashWindow.setLocationRelativeTo(null);
		splashWindow.setVisible(true);
		splashWindow.setStatus("Loading preferences...");
		UserPreferences.getInstance().getActiveProperties();
		splashWindow.setStatus("Starting the poker client...");
	}

	public SplashWindow getSplashWindow() {
		return splashWindow;
	}
}
