/*
 * Steps an overlay through a fixed array of icons over a time span, moving to the next frame as
 * each progress threshold is reached. boundsAt is polled with the current time: the first call
 * schedules the span, later calls show the next frame once its threshold is reached, and after
 * expiry the last frame is shown once. Each frame change returns the screen area that needs
 * repainting.
 */
package app.ui;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.SwingUtilities;

public class FrameAnimation extends TimedSequence {
    private int frameIndex;

    /**
     * Progress gap between frames is 1/(n-1), so 5 frames give 0.25 and frame 2 appears once
     * progress reaches 0.5; a single frame gives 0.
     */
    private final double step;

    private final int duration;

    private final Icon[] frames;

    public FrameAnimation(ComponentOverlay overlay, Icon[] frames,
            int duration) {
        super(overlay);
        this.duration = duration;
        this.frames = frames;

        if (frames.length == 1) {
            step = 0;
        } else {
            step = 1.0 / (frames.length - 1);
        }
    }

    public void scheduleFrame(long t) {
        setRange(t, t + duration);
    }

    /**
     * Clamps -1 or an index past the end to the last frame, hides the overlay on a null frame, and
     * returns the union of the old and new icon bounds so both areas get repainted.
     */
    private Rectangle showFrame(int i) {
        Rectangle previousRect = null;

        if (i >= frames.length || i == -1) {
            i = frames.length - 1;
        }

        Icon previousIcon = overlay.getIcon();

        if (previousIcon != null && overlay.isVisible()) {
            previousRect = new Rectangle(overlay.getLocation(), new Dimension(
                    previousIcon.getIconWidth(), previousIcon.getIconHeight()));
        }

        if (frames[i] == null) {
            overlay.setVisible(false);
            return previousRect;
        }

        overlay.setVisible(true);
        overlay.setIcon(frames[i]);

        Rectangle rect = new Rectangle(overlay.getLocation(), new Dimension(
                overlay.getIcon().getIconWidth(),
                overlay.getIcon().getIconHeight()));

        if (previousRect != null) {
            SwingUtilities.computeUnion(previousRect.x, previousRect.y,
                    previousRect.width, previousRect.height, rect);
        }

        return rect;
    }

    @Override
    public Rectangle boundsAt(long t) {
        Rectangle rect = null;

        if (isDone() == false) {

            // schedule first frame
            if (isStarted() == false) {
                scheduleFrame(t);
            }

            if (isExpired(t)) {
                markDone();
            }

            if (isDone()) {

                // show the last frame
                rect = showFrame(-1);
            } else {

                // render current frame
                if (step == 0 || progressAt(t) >= frameIndex * step) {
                    rect = showFrame(frameIndex);

                    // increment frame index
                    ++frameIndex;
                }
            }
        }

        return rect;
    }
}
