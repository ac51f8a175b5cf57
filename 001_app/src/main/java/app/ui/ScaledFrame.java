package app.ui;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRootPane;

/**
 * A window drawn at a scale within its range; ComponentRegistry tiles the registered ones over the screen. Below 100%
 * its content keeps its own size and a ScaledGlassPane draws it at the scale (and passes the mouse on to it).
 */
public class ScaledFrame extends JFrame implements WindowSizeFunction {
    private int renderScale = 100;

    private ScaledGlassPane glass;

    /** A table window may shrink to 60% when the tiling needs it. */
    public ScaleRange getScaleRange() {
        return range;
    }

    public void setRenderScale(int percent) {
        renderScale = percent;
        if (glass == null) {
            glass = new ScaledGlassPane((JComponent) getContentPane(), percent);
            setGlassPane(glass);
        }
        glass.setRenderScale(percent);
        glass.setVisible(percent != 100);
        Dimension content = getContentPane().getPreferredSize();
        Insets insets = getInsets();
        setSize(insets.left + insets.right + content.width * percent / 100, insets.top + insets.bottom + content.height * percent / 100);
        validate();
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

    private ScaleRange range = new ScaleRange(60, 100);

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

    /** Drawn at a scale, the content keeps its own size (the glass pane draws it smaller). */
    protected JRootPane createRootPane() {
        JRootPane root = new JRootPane() {
            public void doLayout() {
                super.doLayout();
                if (getGlassPane().isVisible()) {
                    getContentPane().setSize(getContentPane().getPreferredSize());
                }
            }
        };
        root.setOpaque(true);
        return root;
    }
}
