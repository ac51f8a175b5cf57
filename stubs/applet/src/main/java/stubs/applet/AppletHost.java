// An example applet host: plays the browser's part for ui.applet.PokerClientApplet, since no applet host runs on JDK 17.
package stubs.applet;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JFrame;

import ui.applet.PokerClientApplet;

/**
 * Shows the client's applet in a frame, as a browser page would: an AppletStub with the parameters SERVER (the
 * game server's host, the first argument, else localhost) and LOG4J_DIR (where logging.client.properties is),
 * then init() and start().
 */
public class AppletHost implements AppletStub {
    private final JFrame frame = new JFrame("Poker applet host");
    private final String server;

    public AppletHost(String server) {
        this.server = server;
    }

    public static void main(String[] args) {
        new AppletHost(args.length > 0 ? args[0] : "localhost").show(new PokerClientApplet());
    }

    private void show(PokerClientApplet applet) {
        applet.setStub(this);
        applet.setPreferredSize(new Dimension(794, 540));
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().add(applet);
        frame.pack();
        frame.setLocationRelativeTo(null);
        applet.init();
        frame.setVisible(true);
        applet.start();
    }

    public boolean isActive() {
        return true;
    }

    public URL getDocumentBase() {
        return getCodeBase();
    }

    public URL getCodeBase() {
        try {
            return new File(System.getProperty("user.dir")).toURI().toURL();
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getParameter(String name) {
        if (name.equals("SERVER")) {
            return server;
        }
        if (name.equals("LOG4J_DIR")) {
            String config = AppletHost.class.getResource("/logging.client.properties").toString();
            return config.substring(0, config.lastIndexOf('/'));
        }
        return null;
    }

    /** The page's context: showDocument (the applet's links) prints the document and its target window. */
    public AppletContext getAppletContext() {
        return (AppletContext) Proxy.newProxyInstance(AppletContext.class.getClassLoader(), new Class[] { AppletContext.class },
                (proxy, method, args) -> {
                    if (method.getName().equals("showDocument")) {
                        System.out.println("Show document: " + args[0] + (args.length > 1 ? " in " + args[1] : ""));
                    }
                    return null;
                });
    }

    public void appletResize(int width, int height) {
        frame.pack();
    }
}
