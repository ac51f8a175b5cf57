package app.ui;

import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * A window drawn at a scale within its range; ComponentRegistry tiles the registered ones over the screen.
 */
public class ScaledFrame extends JFrame implements WindowSizeFunction {
    private int renderScale = 100;

    /** A table window keeps its own size. */
    public ScaleRange getScaleRange() {
        return range;
    }

    public void setRenderScale(int percent) {
        renderScale = percent;
    }

    public boolean isIconified() {
        return (getExtendedState() & ICONIFIED) != 0;
    }

    /** The window's size at a point (0 to 1) of its scale range. */
    public Dimension scale(double point) {
        ScaleRange range = getScaleRange();
        double percent = range.getMin() + (range.getMax() - range.getMin()) * point;
        return new Dimension((int) (getWidth() * percent / renderScale), (int) (getHeight() * percent / renderScale));
    }

    private ScaleRange range = new ScaleRange(100, 100);

    public ScaledFrame() {
    }

    /** A window for the panel, drawn at the scale given (in percent) within the range. */
    public ScaledFrame(JPanel panel, ScaleRange range, int scale) {
        this.range = range;
        renderScale = scale;
    }

    public void setContent(JPanel panel) {
        getContentPane().add(panel);
        pack();
    }
}
