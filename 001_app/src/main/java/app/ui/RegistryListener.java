package app.ui;

import java.awt.Component;

/**
 * Follows the window ComponentRegistry holds for one id.
 */
public interface RegistryListener {
    public int getId();

    /** The id's window now (null when there is none). */
    public void onComponentChanged(Component component);
}
