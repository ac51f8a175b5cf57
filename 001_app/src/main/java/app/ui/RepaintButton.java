package app.ui;

import javax.swing.JButton;

/**
 * A <code>JButton</code> whose region repaints can be routed to a
 * <code>PaintHandler</code>.
 *
 */
public class RepaintButton extends JButton implements GameListener {
    private PaintHandler repaintHandler = null;

    // Delegates region repaints to the handler if one is set.
    public void repaint(long tm, int x, int y, int width, int height) {
        if (repaintHandler != null)
            repaintHandler.paintRegion(x, y, width, height, this);
        else
            super.repaint(tm, x, y, width, height);
    }

    /**
     * Passing null restores normal Swing repainting of the region.
     */
    public void accept(PaintHandler repaintHandler) {
        this.repaintHandler = repaintHandler;
    }
}
