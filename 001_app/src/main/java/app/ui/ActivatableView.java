package app.ui;

/**
 * A window's content whose sounds play fully only while its window is the active one.
 */
public interface ActivatableView {
    public ClientSettings getActivator();
}
