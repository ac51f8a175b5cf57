/*
 * Builds AWT fonts for the UI, substituting the "Dialog" family when the requested family is not
 * installed. On screens below 96 dpi, it also shrinks common point sizes. The single shared
 * instance reads the installed family names, the screen resolution and a size table once, in its
 * constructor. createFont consults all three on every call, and getFont sends an existing Font
 * through the same rules.
 */
package app.ui;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FontResolver
{
    private static final FontResolver INSTANCE = new FontResolver();
    private int screenResolution;
    /**
     * Family names as installed when the instance was built, in an unmodifiable list; families
     * installed later are not seen.
     */
    private final List availableFonts;
    private Map sizeMap;

    private FontResolver()
    {
        availableFonts = loadFontFamilies();
        // Read once here and never refreshed, so every later createFont call uses this resolution.
        screenResolution = getScreenResolution2();

        sizeMap = buildSizeMap();

    }

    /**
     * Sizes used on low-resolution screens: 8 through 14 each drop by one, 15 stays 15 and 16
     * becomes 15. Sizes outside 8–16 have no entry and pass through unchanged.
     */
    private Map buildSizeMap()
    {
        Map map = new HashMap();
        map.put(new Integer(8), new Integer(7));
        map.put(new Integer(9), new Integer(8));
        map.put(new Integer(10), new Integer(9));
        map.put(new Integer(11), new Integer(10));
        map.put(new Integer(12), new Integer(11));
        map.put(new Integer(13), new Integer(12));
        map.put(new Integer(14), new Integer(13));
        map.put(new Integer(15), new Integer(15));
        map.put(new Integer(16), new Integer(15));
        return map;
    }

    public static FontResolver getInstance()
    {
        return INSTANCE;
    }

    private List loadFontFamilies()
    {
        GraphicsEnvironment env = GraphicsEnvironment
                                  .getLocalGraphicsEnvironment();

        String[] array = env.getAvailableFontFamilyNames();
        List list = new ArrayList(array.length);
        for (int i = 0; i < array.length; i++)
        {
            list.add(array[i]);
        }
        return Collections.unmodifiableList(list);
    }

    public Font createFont(String name, int style, int size)
    {
        // Example: at 72 dpi a request for 12 becomes 11, while 18 has no entry and stays 18. At
        // 96 dpi or more, sizes are never changed.
        if (screenResolution < 96)
        {
            Object ret = sizeMap.get(new Integer(size));
            if (ret != null)
            {
                size = ((Integer) ret).intValue();
            }
        }
        // List.contains uses String.equals, so the family name must match exactly, including case.
        // Any other name gets "Dialog" with the same style and the already adjusted size.
        return availableFonts.contains(name)?(new Font(name, style, size)): new Font("Dialog", style, size);
    }

    /**
     * The size adjustment applies again here, so a font that createFont already shrank can shrink
     * once more, for example 12 to 11 to 10.
     */
    public Font getFont(Font font)
    {
        return createFont(font.getName(), font.getStyle(), font.getSize());
    }

    public int getScreenResolution2()
    {
        return Toolkit.getDefaultToolkit().getScreenResolution();
    }
}
