/*
 * Holds static settings for the whole process (applet mode and code base) and the instance
 * constructed last. main builds a ClientApp and starts its main controller with the command-line
 * arguments. Several of the query methods return fixed values.
 */
package ui;

import java.net.URL;

import app.ui.AppHooks;
import app.ui.ApplicationBase;
import app.ui.BrandingResources;
import app.ui.ClientApp;

/** The client's start: creates the application and starts its main controller. */
public class PokerClientApp {
    private static boolean appletMode;
    private static URL codeBase;
    private static PokerClientApp instance;

    protected ApplicationBase mainController;

    /** The user name comes with the login (AppHooks.setCredentials). The new application is the running one. */
    public PokerClientApp(String username) {
        // The username argument is not stored. Here mainController is not set, so
        // getMainController returns null unless something else assigns the protected field.
        instance = this;
    }

    public static PokerClientApp getInstance() {
        return instance;
    }

    public ApplicationBase getMainController() {
        return mainController;
    }

    public static void main(String[] args) {
        // main passes a null user name, and it needs getMainController to be non-null right after
        // construction, since start is called on the result.
        new ClientApp(null).getMainController().start(args);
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
        return BrandingResources.getBrandingTitle();
    }

    public static boolean isNewClient() {
        return false;
    }

    public static String getUserName() {
        // The result is null when no AppHooks instance exists.
        return AppHooks.getInstance() == null ? null : AppHooks.getInstance().getUserName();
    }

    public static String getVersion() {
        // The result comes from the Implementation-Version entry of the package's manifest, and is
        // null when that entry is absent.
        return PokerClientApp.class.getPackage().getImplementationVersion();
    }

    public static boolean isNoOpMode() {
        return false;
    }
}
