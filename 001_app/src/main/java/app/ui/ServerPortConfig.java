package app.ui;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ServerPortConfig {

  private static final Log log = LogFactory.getLog(ServerPortConfig.class);

  // port used when the property is missing, invalid or negative
  private static final int httpPort = 12001;

  /** Returns the port used on this machine for serving HTTP requests. */
  public static int httpPort() {
    int localPort = -1;
    final String property = System.getProperty("pokerserver.http.port");

    // A value that is not a number is logged and falls back to 12001. A negative value falls back
    // silently; 0 is kept.
    try {
      if (property != null) {
        localPort = Integer.parseInt(property);
      }
    } catch (Exception e) {
      log.error("The property <pokerserver.http.port> is not a number.");
    }

    if (localPort < 0) {
      localPort = httpPort;
    }

    return localPort;
  }
}
