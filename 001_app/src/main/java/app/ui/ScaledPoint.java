package app.ui;

import java.awt.Point;

/**
 * Represents a location as a <code>java.awt.Point</code> combined with a double
 * representing a scale factor.
 *
 */
public class ScaledPoint {
    private Point location;
    private double scale;

    /**
     * Stores the Point reference itself. Later changes to that Point show through getLocation.
     */
    public ScaledPoint(Point location, double scale) {
        this.location = location;
        this.scale = scale;
    }

    /**
     * Returns the <code>java.awt.Point</code> representing the location.
     *
     * @return the <code>Point</code> representing the location.
     */
    public Point getLocation() {
        return location;
    }

    /**
     * Returns the scale factor.
     *
     * @return the scale factor
     */
    public double getScale() {
        return scale;
    }
}
