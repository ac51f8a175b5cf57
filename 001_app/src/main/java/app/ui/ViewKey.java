package app.ui;

/**
 * Names a view that the view builder can create.
 */
public class ViewKey {
    private final String name;

    public ViewKey(String name) {
        this.name = name;
    }
}
