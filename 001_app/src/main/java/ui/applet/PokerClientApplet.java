/*
 * Runs the poker client inside a browser applet: init configures logging and puts the client into
 * applet mode, start launches the client on its own thread, and swapComponent lets the client
 * exchange the held component.
 */
package ui.applet;

import java.awt.Component;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JApplet;

import app.ui.ClientApp;
import app.ui.UserNoteManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.LogManager;
import org.apache.log4j.PropertyConfigurator;

import ui.PokerClientApp;

public class PokerClientApplet extends JApplet {
    private static final Log log = LogFactory.getLog(PokerClientApplet.class);
    private static final Object lock = new Object();
    private static PokerClientApplet instance;

    private Component component;

    public void init() {
        instance = this;
        try {
            final String path = getParameter("LOG4J_DIR");
            // A missing LOG4J_DIR yields "null/logging.client.properties", which has no protocol,
            // so the warning is logged and the existing log4j setup is left untouched.
            final URL resource = new URL(path + "/logging.client.properties");
            LogManager.resetConfiguration();
            PropertyConfigurator.configure(resource);
        } catch (MalformedURLException ex) {
            log.warn("Could not load logging.client.properties");
        }
        System.setProperty("client.versioncheck", "false");
        UserNoteManager.enabled = false;
        PokerClientApp.setAppletMode(true);
        PokerClientApp.setCodeBase(getCodeBase());
    }

    public void start() {
        launchClient();
    }

    private void launchClient() {
        // Runs ClientApp.main off the applet thread so start returns at once; each start call
        // launches another thread.
        new Thread(new Runnable() {
            public void run() {
                ClientApp.main(
                        new String[]{
                                getParameter("SERVER"),}
                );
            }
        }).start();
    }

    public void stop() {
        super.stop();
    }

    public void destroy() {
        super.destroy();
    }

    public Component swapComponent(Component gui) {
        Component oldComponent;
        // The exchange happens under one lock, so concurrent callers each get back what the
        // previous swap installed; the first call returns null.
        synchronized (lock) {
            oldComponent = component;
            component = gui;
        }
        return oldComponent;
    }

    public static PokerClientApplet getInstance() {
        return instance;
    }
}
