/*
 * Builds Swing panels and runs each through one placement step: the component takes the given
 * name, gets bounds applied by that name through the inherited applyBounds, and is registered
 * under the same name for later lookup.
 */
package app.ui;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Makes named panels placed by their bounds in the branding: plain, blank (no layout), image and amount panels.
 */
public class LayoutComponentFactory extends ComponentRegistry2 {

    public LayoutComponentFactory(LocalizedStrings strings) {
        super(strings);
    }

    public JPanel createPanel(String name) {
        JPanel panel = new JPanel();
        place(name, panel);
        return panel;
    }

    public JPanel createBlankPanel(String name) {
        // A null layout manager means any children are positioned only by their own bounds.
        JPanel panel = new JPanel(null);
        panel.setOpaque(false);
        place(name, panel);
        return panel;
    }

    public IconPanel createImage(String name) {
        IconPanel panel = new IconPanel();
        panel.setOpaque(false);
        // A runtime exception from the icon lookup leaves the panel without an icon, so it is
        // still placed and shows only its transparent background.
        try {
            panel.setIcon(resources.getIcon(name + ".image"));
        } catch (RuntimeException e) {
            // no image for this panel
        }
        place(name, panel);
        return panel;
    }

    public AlignedTextPanel createLabel(String name) {
        AlignedTextPanel panel = new AlignedTextPanel();
        place(name, panel);
        return panel;
    }

    private void place(String name, JComponent component) {
        component.setName(name);
        applyBounds(component, name);
        registerComponent(name, component);
    }
}
