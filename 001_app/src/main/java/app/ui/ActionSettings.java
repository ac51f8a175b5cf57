/*
 * Holds the id, login requirement and applet support of one action in mutable fields, which are
 * set and read only through static accessors that take the instance as their first argument. Each
 * setter returns the value it stored, so a caller can store a value and use it in one expression.
 */
package app.ui;

/**
 * Settings of the action currently being parsed.
 */
public class ActionSettings {
    private String id;
    private boolean requireLogin;
    private boolean supportedOnApplet;

    public ActionSettings() {
    }

    public static String setId(ActionSettings pSettings, String pId) {
        pSettings.id = pId;
        return pId;
    }

    public static boolean setRequireLogin(ActionSettings pSettings, boolean pRequireLogin) {
        pSettings.requireLogin = pRequireLogin;
        return pRequireLogin;
    }

    public static boolean setSupportedOnApplet(ActionSettings pSettings, boolean pSupportedOnApplet) {
        pSettings.supportedOnApplet = pSupportedOnApplet;
        return pSupportedOnApplet;
    }

    public static String getId(ActionSettings pSettings) {
        return pSettings.id;
    }

    public static boolean isSupportedOnApplet(ActionSettings pSettings) {
        return pSettings.supportedOnApplet;
    }

    public static boolean isRequireLogin(ActionSettings pSettings) {
        return pSettings.requireLogin;
    }
}
