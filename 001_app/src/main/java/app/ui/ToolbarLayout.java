/*
 * Lays out a container without keeping any state of its own. The preferred size is the sum of the
 * visible components' preferred widths by the largest of their preferred heights, and the minimum
 * size is the same. Layout walks the same visible components in child order, starting from x 0, so
 * hidden components take no space.
 */
package app.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

/**
 * Lays the visible components out in one row, left to right, at their preferred widths and the full height.
 */
public class ToolbarLayout implements LayoutManager {

    /**
     * Sizes are read from the children on each call, so adding or removing a component needs no
     * bookkeeping here.
     */
    public void addLayoutComponent(String name, Component component) {
    }

    public void removeLayoutComponent(Component component) {
    }

    public Dimension preferredLayoutSize(Container parent) {
        int width = 0;
        int height = 0;
        Component[] components = parent.getComponents();
        for (int i = 0; i < components.length; i++) {
            if (components[i].isVisible()) {
                Dimension size = components[i].getPreferredSize();
                width += size.width;
                height = Math.max(height, size.height);
            }
        }
        return new Dimension(width, height);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent) {
        int x = 0;
        Component[] components = parent.getComponents();
        for (int i = 0; i < components.length; i++) {
            if (components[i].isVisible()) {
                int width = components[i].getPreferredSize().width;
                // Widths 40 and 60 in a parent 30 high give bounds (0,0,40,30) and (40,0,60,30).
                // Components keep their preferred widths even when the parent is narrower than
                // their total.
                components[i].setBounds(x, 0, width, parent.getHeight());
                x += width;
            }
        }
    }
}
