/*
 * Tests whether a point over a given component is accepted.
 */
package app.ui;

import java.awt.Component;
import java.awt.Point;

/**
 * Point predicate.
 */
public interface PointPredicate {

    public boolean accepts(Component c, Point p);
}
