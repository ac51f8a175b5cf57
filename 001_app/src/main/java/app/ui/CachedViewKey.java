package app.ui;

/**
 * Names a view that is built once and then reused.
 */
public class CachedViewKey extends ViewKey {

    public CachedViewKey(String name) {
        super(name);
    }
}
