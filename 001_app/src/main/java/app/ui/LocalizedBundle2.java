/*
 * Loads the resource bundle for a base name and locale through the class loader from
 * BrandingResources and keeps it for getBundle. loadBundle can be called again to switch locale. A
 * missing bundle is logged with the base name and locale and then rethrown, leaving the previous
 * bundle in place.
 */
package app.ui;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class LocalizedBundle2 {
    private static final Log log = LogFactory.getLog(LocalizedBundle2.class);

    private final String bundleBaseName;

    private ResourceBundle bundle;

    public LocalizedBundle2(String pBundleBaseName, Locale locale){
        bundleBaseName = pBundleBaseName;
        loadBundle(locale);
    }

    public void loadBundle(Locale locale) {
        try{
            ClassLoader loader = BrandingResources.getClassLoader();

            bundle = ResourceBundle.getBundle(bundleBaseName, locale, loader);

        } catch (MissingResourceException e) {
            log.error("Missing resource file for " + this + " locale=" + locale, e);
            throw e;
        }
    }

    public ResourceBundle getBundle() {
        return bundle;
    }

    @Override
    public String toString() {
        return getClass().getName() + "[bundleBaseName=" + bundleBaseName + "]";
    }
}
