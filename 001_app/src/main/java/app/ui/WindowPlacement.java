/*
 * A mutable holder for a named window's location, size and enabled flag. Location and size stay
 * null, and enabled stays false, until they are set. The name is stored but has no getter.
 */
package app.ui;

import java.awt.Dimension;
import java.awt.Point;

public class WindowPlacement {
    private String name;
    private Point location;
    private Dimension size;
    private boolean isEnabled;

    public WindowPlacement(String name) {
        this.name = name;
    }

    public Point getLocation() {
        return location;
    }

    public void setLocation(Point location) {
        this.location = location;
    }

    public Dimension getSize() {
        return size;
    }

    public void setSize(Dimension size) {
        this.size = size;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }
}
