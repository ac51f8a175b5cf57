package sun.applet;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * Stand-in for the JDK's sun.applet.AppletClassLoader (removed in JDK 11): the applet host's class loader over
 * the applet's jar URLs. The client only tests for it and reads getURLs().
 */
public class AppletClassLoader extends URLClassLoader {

    /**
     * Unlike the JDK class, which is built from one codebase URL, this takes the jar URLs.
     */
    protected AppletClassLoader(URL[] urls) {
        super(urls);
    }
}
