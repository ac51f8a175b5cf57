package app.ui;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;

/**
 * Keeps the rendering hints, paint and transform of a graphics context to put them back after painting.
 */
public class GraphicsStateSaver {
    private final RenderingHints hints;
    private final Paint paint;
    private final AffineTransform transform;

    public GraphicsStateSaver(Graphics2D g) {
        hints = g.getRenderingHints();
        paint = g.getPaint();
        transform = g.getTransform();
    }

    public void restore(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHints(hints);
        g2.setPaint(paint);
        g2.setTransform(transform);
    }
}
