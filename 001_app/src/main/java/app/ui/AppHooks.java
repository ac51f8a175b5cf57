package app.ui;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** The client's main controller: creates and joins the client's parts. */
public class AppHooks extends ApplicationBase {
	private static final Log log = LogFactory.getLog(AppHooks.class);

	public void start(String[] args) {
		log.info("Client started" + (args.length > 0 ? " for server " + args[0] : ""));
	}
}
