/*
 * Receives a component's repaint region in place of its default repaint.
 */
package app.ui;

import java.awt.Component;

/**
 * Handles paint requests. 
 */
public interface PaintHandler
{
    void paintRegion( int x, int y, int width, int height, Component source );
}
