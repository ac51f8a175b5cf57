package ui;

import java.net.URL;

import app.ui.ApplicationBase;
import app.ui.ClientApp;

/** The client's start: creates the application and starts its main controller. */
public class PokerClientApp {
    private static boolean appletMode;
    private static URL codeBase;
    private static PokerClientApp instance;

    protected ApplicationBase mainController;
    private String userName;

    public PokerClientApp(String username) {
        this.userName = username;
    }

    public ApplicationBase getMainController() {
        return mainController;
    }

    public static void main(String[] args) {
        instance = new ClientApp(null);
        instance.getMainController().start(args);
    }

    public static void setAppletMode(boolean applet) {
        appletMode = applet;
    }

    public static void setCodeBase(URL url) {
        codeBase = url;
    }

    public static boolean isApplet() {
        return appletMode;
    }

    public static boolean isAccountInfoHidden() {
        return false;
    }

    public static String getSiteName() {
        return getUserName();
    }

    public static boolean isNewClient() {
        return false;
    }

    public static String getUserName() {
        return instance == null ? null : instance.userName;
    }

    public static String getVersion() {
        return PokerClientApp.class.getPackage().getImplementationVersion();
    }

    public static boolean isNoOpMode() {
        return false;
    }
}
