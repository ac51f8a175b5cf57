/*
 * Lets "res:" URLs be opened through ResourceLoader: register adds this package root to the JDK's
 * handler search list, and the JDK then finds this Handler by its protocol subpackage name.
 */
package net.peldebex.res;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

import app.ui.ResourceLoader;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * URL stream handler that resolves resources through the resource loader.
 */
public class Handler extends URLStreamHandler {
    private static final Log log = LogFactory.getLog(Handler.class);

    /** Makes "res:" URLs open through this handler; call once at the start. */
    public static void register() {
        String pkgs = System.getProperty("java.protocol.handler.pkgs");
        System.setProperty("java.protocol.handler.pkgs", pkgs == null ? "net.peldebex" : pkgs + "|net.peldebex");
    }

    /**
    * @see URLStreamHandler#openConnection(URL)
    */
    public URLConnection openConnection(URL url) throws IOException {
        try {
            String path = url.getFile();
            URL u = ResourceLoader.getInstance().getResourceUrl(path);
            // Retries without the leading slash, so "res:/img/a.png" is looked up as "/img/a.png"
            // and then as "img/a.png".
            if (u == null && path.startsWith("/")) {
                u = ResourceLoader.getInstance().getResourceUrl(path.substring(1));
            }
            if (u != null) {
                return u.openConnection();
            }
        } catch (Exception e) {
            // Any lookup or open failure is only logged; the caller then gets a
            // FileNotFoundException naming the path.
            log.error("Resource not found: " + url);
        }
        throw new FileNotFoundException(url.getFile());
    }
}
