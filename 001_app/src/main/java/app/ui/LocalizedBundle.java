package app.ui;

import java.util.Locale;

public class LocalizedBundle extends LocalizedBundle2 {

    /**
     * 创建一个新的 <code>LocalizedBundle</code> 实例。
     * @param bundleBaseName 必须是资源包的基本名（base name）
     * @param usersLocale 用户的Locale
     */
    public LocalizedBundle(String bundleBaseName, Locale usersLocale) {
        super(bundleBaseName, usersLocale);
    }

    /**
     * 返回资源文本
     * @param textID text ID
     * @return the localized value
     */
    public String getText(String textID) {
        // Looks up textID directly in the bundle chosen for the user's locale.
        return getBundle().getString(textID);
    }
}
