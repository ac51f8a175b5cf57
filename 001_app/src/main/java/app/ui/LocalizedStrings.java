/*
 * Routes a dotted lookup key to one of four resource sets (custom, lobby, tournament and table),
 * chosen by the text before the first dot, and returns that set's text or icon. The sets are built
 * once, for the default locale, when the eagerly created single instance is constructed.
 */
package app.ui;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.swing.Icon;

/**
 * Provides localized strings and icons for display elements in the ui.
 */
public class LocalizedStrings {

    private LocalizedStrings() {
        contexts = new HashMap();
        String whereAt = "ui.i18n";
        // locale already holds the default locale here because field initializers run before the
        // constructor body.
        LocalizedResources cLabels = new LocalizedResources("custom", whereAt, locale);
        LocalizedResources lLabels = new LocalizedResources("lobby", whereAt, locale);
        LocalizedResources tLabels = new LocalizedResources("tournament", whereAt, locale);
        LocalizedResources sLabels = new LocalizedResources("table", whereAt, locale);
        contexts.put("custom", cLabels);
        contexts.put("lobby", lLabels);
        contexts.put("tournament", tLabels);
        contexts.put("table", sLabels);
    }

    static public LocalizedStrings getInstance() {
        return INSTANCE;
    }

    public Icon getIcon(String key) {
        return findContext(key).getIcon(key);
    }

    public String getText(String key) {
        return findContext(key).getText(key);
    }

    private LocalizedResources findContext(String key) {
        String contextName = extractContextName(key);
        LocalizedResources resources = (LocalizedResources) contexts.get(contextName);
        if (null == resources) {
            // An unknown prefix fails at once instead of returning null, and the message names the
            // key that had no resource set.
            throw new NullPointerException("ContextManager missing for " + key);
        }
        return resources;
    }

    private String extractContextName(String key) {
        String contextName;
        int whereAt = key.indexOf('.');
        // A dot at index 0 is not treated as a separator: ".x" becomes the context ".x", which
        // matches nothing, while "lobby.title" gives "lobby".
        if (whereAt > 0) {
            contextName = key.substring(0, whereAt);
        }
        else {
            // Without a leading prefix the whole key names the context
            contextName = key;
        }
        return contextName;
    }

    private final Map contexts;
    private Locale locale = Locale.getDefault();

    private static final LocalizedStrings INSTANCE = new LocalizedStrings();

} // End LocalizedStrings
