/*
 * Checks the lookup order of BrandingResources under the English locale: ext-prefixed and
 * language-suffixed variants come before the plain name. A bracketed list yields the first name
 * that resolves, or null when none does.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import java.net.URL;
import java.util.Locale;

import org.junit.Test;

public class BrandingResourcesTest {

    @Test
    public void extAndLanguageVariantsComeBeforeTheBaseName() {
        Locale locale = Locale.getDefault();
        // The default locale is shared by the whole JVM, so it is fixed for the "_en" variants and
        // restored in the finally block.
        Locale.setDefault(Locale.ENGLISH);
        try {
            BrandingResources branding = BrandingResources.getInstance();
            assertEquals("ext-lookup/one_en.txt", path(branding.findExtResource("/lookup/one.txt")));
            assertEquals("ext-lookup/two.txt", path(branding.findExtResource("/lookup/two.txt")));
            assertEquals("lookup/three_en.txt", path(branding.findExtResource("lookup/three.txt")));
            assertEquals("lookup/three_en.txt", path(branding.findResourceFromList("/lookup/[none.txt|three.txt|two.txt]")));
            assertEquals(null, branding.findResourceFromList("/lookup/[none.txt|nothing.txt]"));
        } finally {
            Locale.setDefault(locale);
        }
    }

    private static String path(URL url) {
        String s = url.getPath();
        // Keeps the last two path segments. For ".../lookup/three_en.txt" the inner lastIndexOf
        // finds the slash before the file and the outer one finds the slash before the folder,
        // giving "lookup/three_en.txt".
        return s.substring(s.lastIndexOf("/", s.lastIndexOf("/") - 1) + 1);
    }
}
