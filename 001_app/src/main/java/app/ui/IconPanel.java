/*
 * Holds one icon and paints it at the panel's top-left corner over the normal background each time
 * Swing paints; setting a new icon asks for a repaint so the change shows.
 */
package app.ui;

import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JPanel;

/**
 * Panel that paints an icon as its background.
 */
public class IconPanel extends JPanel {
    private Icon icon;

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
        repaint();
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (icon != null) {
            icon.paintIcon(this, g, 0, 0);
        }
    }
}
