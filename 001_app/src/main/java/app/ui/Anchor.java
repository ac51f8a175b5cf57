package app.ui;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.Icon;

/**
 * The corner by which an object (of a Dimension's or an Icon's size; anything else is placed by the point itself) is placed at a point.
 */
public enum Anchor {
    TOP_LEFT(0, 0), TOP_RIGHT(1, 0), BOTTOM_LEFT(0, 1), BOTTOM_RIGHT(1, 1), UPPER_LEFT(0, 0), LOWER_LEFT(0, 1);

    private final int right;
    private final int bottom;

    private Anchor(int right, int bottom) {
        this.right = right;
        this.bottom = bottom;
    }

    /** The object's top-left location when this corner of it is at the point. */
    public Point anchorPoint(Point point, Object sized) {
        Dimension size = sized instanceof Icon ? new Dimension(((Icon) sized).getIconWidth(), ((Icon) sized).getIconHeight())
                : sized instanceof Dimension ? (Dimension) sized : new Dimension();
        return new Point(point.x - right * size.width, point.y - bottom * size.height);
    }
}
