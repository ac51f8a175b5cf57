/*
 * Finds the main server by asking an HTTP host for connect properties and following the host it
 * refers to. Each round fetches /connect from the current host on the configured HTTP port, adding
 * a skinId query when one is given. A REFERAL naming another host makes that host the next one
 * asked. When the answer refers back to the host that was asked, its SERVER and PORT become the
 * static mainHost and its properties are returned.
 */
package app.ui;

import java.io.IOException;
import java.net.ConnectException;
import java.util.Properties;

public class ServerConnector {

    /**
     * Stays null until a connect() call succeeds, and is overwritten by each later success.
     */
    public static ServerAddress mainHost = null;

    public static ServerAddress getMainHost() {
        return mainHost;
    }

    public static Properties connect(String host, String skinId) throws IOException {
        String origin = null;
        String path = "";
        String refer = host;
        String skin = skinId != null ? "?skinId=" + skinId : "";
        int httpPort = ServerPortConfig.httpPort();
        String port = Integer.toString(httpPort);
        
        // follow referrals to another host at most five times
        for (int i = 5; i > 0; i--) {
            // Every referred host is asked on the same HTTP port as the first.
            String link = host + ":" + port;
            HttpPropertiesLoader loader = new HttpPropertiesLoader(link);
            Properties p;
            try {
                p = loader.fetchProperties("/connect" + skin);
            } catch (ConnectException ex) {
                throw new IOException("Failed to retrieve connect info from " + host + ": " + ex.getMessage());
            }

            // Without a REFERAL, the host counts as referring to itself. The comparison below
            // ignores case.
            refer = p.getProperty("REFERAL", host);
            if (host.equalsIgnoreCase(refer)) {
                String server = p.getProperty("SERVER");
                String portNum = p.getProperty("PORT");
                if (server == null || portNum == null)
                    throw new IOException("Failed to open main channel: properties missing");
                int mainPort;
                try {
                    mainPort = Integer.parseInt(portNum);
                } catch (NumberFormatException fe) {
                    throw new IOException("Failed to open main channel: invalid port format: " + portNum);
                }
                // The main channel must use a different port from the HTTP one; equal ports end
                // the search with an error.
                if( mainPort == httpPort ) {
                    throw new IOException("Redirection no allowed: "+link);
                }
                mainHost = new ServerAddress(server, mainPort);
                return p;
            } else {   
                host = refer;
            }
        }
        // Reached after five fetches that each referred elsewhere.
        throw new IOException("Failed to locate server: to many attemts");
    }
}
