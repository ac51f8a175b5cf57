package app.ui;

import com.welnebex.poker.client.resources.Configuration;

import java.io.IOException;
import java.net.URL;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;

/**
 * A wrapper class over the extension class loader that provides resource
 * loading services and the branding properties. The <code>getInstance()</code>
 * method should be called the access the singleton instance of this class.
 * <p>
 * The sequence of finding an extension resource is as follows:
 *
 * <pre>
 *     1st:     ext-name_(language).extension
 *     2nd:     ext-name.extension
 *     3rd:     name_(language).extension
 *     4th:     name.extension
 * </pre>
 *
 */
public class BrandingResources {
    /**
     * Returns the ultimate and official instance of this singleton class. You
     * may access all the methods of this class through the singleton instance
     * structield and this method.
     *
     * @return an instance of this singleton class.
     */
    public static BrandingResources getInstance() {
        // The instance is created during class initialization, so every call returns the same
        // object.
        return INSTANCE;
    }

    /**
     * Returns a reference to the ultimate extension class loader for the entire
     * application!. This classloader is capable of loading class, images,
     * text, and anything else that might be in the extension class loader.
     *
     * @return the official application class loader.
     */
    public static ClassLoader getClassLoader() {
        return getInstance().classLoader;
    }

    /**
     * Returns a <code>URL</code> object that manages the resource named. The
     * paths use a forward slash character ('/') as the path separator. The name
     * is considered to be a relative path if it has no leading forward slash.
     * For normal <code>URL</code> objects, a relative name has the context of
     * the current context URL as its parent. For resources requested by calling
     * this method, the parent of a relative name is considered to be the
     * location where the extension class loader should start looking.
     *
     * @param name
     *                the name to convert to a URL
     * @return the <code>URL</code> object representing the locator to the given
     *         resource
     */
    public URL findResource(String name) {
        if (name == null) {
            return null;
        }

        // ClassLoader resource names are relative to the root, and a leading slash keeps them from
        // being found, so it is dropped. For example, "/img/a.png" is looked up as "img/a.png".
        return classLoader.getResource(stripLeadingSlash(name));
    }

    /**
     * Locates the extension resource named as a <code>URL</code> object that
     * manages the resource named. The resource is first sought as the localized
     * "ext-" prefixed name, then as the non-localized "ext-" prefixed name,
     * then as the localized name and finally as the strait name.
     *
     * @param name
     *                the name to convert to a URL
     * @return the <code>URL</code> object representing the locator to the given
     *         extension resource
     */
    public URL findExtResource(String name) {
        if (name == null) {
            return null;
        }

        // The prefix is added to the stripped name, so "/a.png" becomes "ext-a.png". The plain
        // fallback keeps the slash, which findResource strips again.
        return findLocalizedResource("ext-" + stripLeadingSlash(name), name);
    }

    /**
     * Tries to locate a resource in the provided list, if there is any
     * alternation the it tries each element in the list in order until it has
     * exhausted the possible combinations and returns null if one never found.
     *
     * @param list
     *                a resource name pattern to search for.
     * @return the <code>URL</code> for the resource or <code>null</code> if
     *         not found.
     */
    public URL findResourceFromList(String list) {
        URL result = null;
        OptionPattern pattern = new OptionPattern(list);

        // The expansions are tried in order and the first one found wins. A pattern without
        // alternation is looked up as given. Returns null when nothing is found.
        if (pattern.hasAlternation()) {
            for (final Iterator choices = pattern.expand().iterator(); choices
                    .hasNext();) {
                if (null != (result = findExtResource((String) choices.next()))) {
                    break;
                }
            }
        } else {
            result = findExtResource(list);
        }

        return result;
    }

    /**
     * Try to find localized newName first, then strait newName, then localized
     * name and finally strait name.
     */
    private URL findLocalizedResource(final String newName, final String name) {
        // Each step runs only if the earlier ones found nothing, which gives the four-step order
        // described on the class.
        URL resource = findResource(localizedName(newName));

        if (resource == null) {
            resource = findResource(newName);
        }

        if (resource == null) {
            resource = findResource(localizedName(name));
        }

        if (resource == null) {
            resource = findResource(name);
        }

        return resource;
    }

    /**
     * Convert resource names like: "xyzzy.jpg" to this: "xyzzy_en.jpg", using
     * the language of the default locale.
     */
    private String localizedName(final String name) {
        String result = null;

        if (name == null) {
            // do nothing.
        } else {
            // The default locale is read on each call, so changing it affects later lookups.
            final Locale locale = Locale.getDefault();
            final int index = name.lastIndexOf('.');

            // A name without a dot, or whose only dot is the first character, is returned
            // unchanged. For example, "a.b.png" under German gives "a.b_de.png".
            if (index > 0) {
                result = (new StringBuilder()).append(name, 0, index).append(
                        '_').append(locale.getLanguage()).append(name, index,
                        name.length()).toString();
            } else {
                result = name;
            }
        }

        return result;
    }

    /**
     * Returns the complete branding title string.
     *
     * @return the branding title string.
     */
    public static String getBrandingTitle() {
        return getInstance().getBrandingProperty(TrademarkKeys.BRAND);
    }

    /**
     * Returns the complete branding vendor string.
     *
     * @return the branding vendor string.
     */
    public static String getBrandingVendor() {
        return getInstance().getBrandingProperty(TrademarkKeys.SKIN);
    }

    /**
     * Returns the complete branding property string for specified property
     * key.
     *
     * @return the branding property string for specified property key.
     */
    public String getBrandingProperty(final TrademarkKeys key) {
        // Returns null when the key is in neither file.
        return loadProperties().getProperty(key.toString());
    }

    /**
     * Returns the complete branding configuration for specified configuration
     * key including all its sub elements.
     *
     * @return the branding configuration for specified configuration key.
     */
    public Configuration getBrandingConfiguration(final StyleKey key) {
        return Configuration.fromProperties(loadProperties(), key.getKey());
    }

    /**
     * Loads branding properties and caches them for the future use
     *
     * @return properties.
     */
    private synchronized Properties loadProperties() {
        // Synchronized so the files are read at most once, even when first calls arrive
        // concurrently. The result is cached for the life of the instance.
        if (brandingProperties == null) {
            Properties defaults = null;
            URL brandingDefaults = classLoader.getResource("properties/branding.defaults");

            if (brandingDefaults != null) {
                try {
                    defaults = new Properties();
                    defaults.load(brandingDefaults.openStream());
                } catch (IOException e) {
                    // A defaults file that fails to load is discarded entirely, leaving no
                    // fallback table.
                    defaults = null;
                    logBrandingError("Error loading branding.defaults: " + e);
                }
            }

            // Keys missing from branding.properties fall back to branding.defaults. A file that is
            // not found is skipped without any message.
            brandingProperties = new Properties(defaults);

            URL brandingProps = classLoader.getResource("properties/branding.properties");

            if (brandingProps != null) {
                try {
                    brandingProperties.load(brandingProps.openStream());
                } catch (IOException e) {
                    logBrandingError("loading branding.properties caused exception: " + e);
                }
            }
        }

        return brandingProperties;
    }

    private String stripLeadingSlash(String name) {
        if (name.charAt(0) == '/') {
            name = name.substring(1);
        }

        return name;
    }

    private static void logBrandingError(String message) {
        System.err.println("branding error: " + message);
    }

    /*
     * Initialized in the constructor and never changes throughout the rest of
     * the life of the JVM.
     */
    private final ClassLoader classLoader;

    /*
     * Here is the singleton instance (there can be only one branding resources
     * class instance).
     */
    private static final BrandingResources INSTANCE = new BrandingResources();
    private Properties brandingProperties;

    /*
     * Private constructor so we cannot have an instance from outside the
     * class. This is in line with the singleton pattern and forces all the
     * static methods to call <code>getInstance().xyzzy()</code> and thus
     * assure static access to the one and only possible instance
     */
    private BrandingResources() {
        classLoader = new ExtResourceLoader().getClassLoader();
    }
}
