/*
 * An 83×65 icon panel named HideRakePanel, whose image is loaded once at construction through the
 * shared ResourceLoader.
 */
package app.ui;

/**
 * Shows the "Hide Rake" icon.
 */
public class HideRakePanel extends IconPanel {
    public HideRakePanel() {
        init();
    }

    private void init() {
        setName("HideRakePanel");
        setIcon(ResourceLoader.getInstance().getIcon("/ui/graphics/norake.jpg"));
        setSize(83, 65);
    }
}
