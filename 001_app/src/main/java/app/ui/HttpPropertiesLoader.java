package app.ui;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

/**
 * Allows us to access properties from the web server.
 */
public class HttpPropertiesLoader {

    /**
     * Where we are fetching from
     */
    private final String host;
    private final int port;

    /**
     * Setup HTTP properties loader, passing in the host,
     * optionally followed by a colon and the port.
     */
    public HttpPropertiesLoader(String host) throws MalformedURLException {
        try {
            // "myhost:8080" gives host "myhost" and port 8080. The test is i > 0, so a leading
            // colon is not split and the whole text becomes the host.
            int i = host.indexOf(':');
            if(i > 0) {
                String p = host.substring(i+1);
                host = host.substring(0, i);
                this.port = Integer.parseInt(p);
            } else {
                this.port = -1;
            }
            this.host = host;
    
        } catch(Exception e) {
            // Any failure above, such as a non-numeric port or a null host, surfaces as
            // MalformedURLException.
            throw new MalformedURLException();

        }
    }

    /**
     * Fetch the properties file we are after
     */
    public Properties fetchProperties(String page) throws IOException, MalformedURLException {
        HttpURLConnection connection = null;
        OutputStreamWriter writer = null;
        InputStream is = null;
        Properties p = new Properties();

        try {
            URL url = buildUrl(page);
            connection = (HttpURLConnection)url.openConnection();
            is = connection.getInputStream();
            p.load(is);
        } finally {
            // Runs whether or not loading threw. Close errors are dropped so they cannot replace
            // the original exception.
            closeQuietly(is, writer, connection);
        }

        return p;
    }


    /**
       * Build the URL, with the port if one was given
       */
      public URL buildUrl(String page) throws MalformedURLException {
        // -1 means no port was given, so the URL uses the default port for http.
        if (port == -1) {
          return new URL("http", host, page);
        }
        else {
          return new URL("http", host, port, page);
        }
      }

    /**
     * Each close has its own try, so one failure does not skip the rest.
     */
    private void closeQuietly(InputStream is, OutputStreamWriter writer, HttpURLConnection connection) {
        try {
            if(is != null) {
                is.close();
            }
        } catch(Throwable t) {
        }
        try {
            if(writer != null) {
                writer.close();
            }
        } catch(Throwable t) {
        }
        try {
            if(connection != null) {
                connection.disconnect();
            }
        } catch(Throwable t) {
        }
    }
}
