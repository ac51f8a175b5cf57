package app.ui;

/**
 * Names of UI components as their branding entries use them; the tree holds no renamed components, so every
 * name stands for itself.
 */
public class UiNameMap {

    public static String translate(String name) {
        return name;
    }

    public static void check(String name) {
        if (name == null || name.length() == 0)
            throw new IllegalArgumentException("No component name given");
    }
}
