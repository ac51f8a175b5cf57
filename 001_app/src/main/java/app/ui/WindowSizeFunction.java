/*
 * Declares a single method that maps a double to a window Dimension.
 */
package app.ui;

import java.awt.Dimension;

public interface WindowSizeFunction
{
    public abstract Dimension scale(double d);
}
