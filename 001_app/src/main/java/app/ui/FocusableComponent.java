package app.ui;

/**
 * A <code>LimitedTextArea</code> which can gain focus.
 *
 */
public class FocusableComponent extends LimitedTextArea {
    /**
     * Always focusable, whatever the superclass reports.
     */
    public boolean isFocusable() {
        return true;
    }
}
