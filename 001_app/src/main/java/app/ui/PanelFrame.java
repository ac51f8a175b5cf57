package app.ui;

import java.awt.Point;

import javax.swing.JPanel;

/**
 * Simple frame around a panel. It places itself on the screen when no
 * location is given.
 */
public class PanelFrame extends ScaledFrame {

    /**
     * Creates a new frame for the given panel.
     */
    public PanelFrame(Point point, javax.swing.JPanel panel, int scale) {
        // The frame gets a scale range of 60 to 130 together with the requested scale.
        super(panel, new ScaleRange(60, 130), scale);
        setContent(panel);
        // With no point, the frame is centred by WindowPlacer. Otherwise it goes exactly at point.
        if (point == null) {
            WindowPlacer.centerOn(this, null);
        }
        else {
            setLocation(point);
        }
    }
}
