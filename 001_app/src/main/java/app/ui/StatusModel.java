/*
 * Shows a countdown status panel for a TableMessage and takes it down again. The constructor shows
 * it only if the message has pages and a non-zero timestamp and more than a second is left. It
 * then places a StatusPanel and starts a one-second repeating Swing Timer driving a
 * CountdownListener, which calls hide when time runs out. getStateAt picks the message for the
 * current second.
 */
package app.ui;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.Timer;

public class StatusModel {
    private final int stepSeconds = 1;
    private StatusPanel widget;
    private JLayeredPane layeredPane;
    private JComponent parent;
    private TableMessage config;
    private CountdownListener ticker;
    private Timer timer;
    private long startTime;
    private long elapsedOffset;

    public StatusModel(JComponent parent, JLayeredPane pane, int x, int y, TableMessage msg, long timestamp,
                       PaintHandler repaintHandler) {
        this.parent = parent;
        layeredPane = pane;
        config = msg;
        boolean enabled = config.pageCount() > 0 && config.getTimestamp() != 0;
        if (enabled) {
            // The offset is how many milliseconds of the message had already passed at timestamp.
            // With an offset of 5000 and totalDuration 10, 5000 + 1000 ≤ 10000, so about 5 seconds
            // are shown. With an offset of 9500, 10500 > 10000, so nothing is shown.
            elapsedOffset = timestamp - config.getTimestamp();
            if (elapsedOffset + 1000 > config.totalDuration() * 1000L)
                enabled = false;
        }
        if (enabled) {
            widget = new StatusPanel();
            widget.accept(repaintHandler);
            widget.setLocation(x, y);
            widget.setModel(this);
            if (layeredPane != null) {
                // Layer 1 sits above JLayeredPane's default layer 0, so the panel is drawn over
                // ordinary table components.
                layeredPane.setLayer(widget, 1);

                layeredPane.add(widget, widget.getName());

            } else {
                this.parent.add(widget, widget.getName());
            }
            widget.setVisible(true);
            int totalDuration = config.totalDuration();
            startTime = System.currentTimeMillis();
            ticker = new CountdownListener(this, startTime, totalDuration, elapsedOffset, widget);
            timer = new Timer(stepSeconds * 1000, ticker);
            timer.setRepeats(true);
            // The first tick comes one second after start and then one every second.
            timer.setInitialDelay(stepSeconds * 1000);
            timer.start();
        } else {
            elapsedOffset = 0;
            widget = null;
            ticker = null;
            timer = null;
        }
    }

    public StatusLines getStateAt() {
        // For example, 3200 ms since start plus an offset of 5000 gives second 8, passed to
        // messageAt.
        int time = (int) ((System.currentTimeMillis() - startTime + elapsedOffset) / 1000);
        if (config == null)
            return null;
        return config.messageAt(time);
    }

    public void hide() {
        // Each part is nulled after being stopped, so a second hide, from the listener or a
        // caller, does nothing.
        if (timer != null) {
            timer.stop();
            timer = null;
        }
        if (ticker != null) {
            ticker.cancel();
            ticker = null;
        }
        if (widget != null) {
            if (layeredPane != null)
                layeredPane.remove(widget);
            else
                parent.remove(widget);
            widget = null;
            // The parent is revalidated and repainted even when the widget sat on the layered
            // pane.
            parent.revalidate();
            parent.repaint();
        }
    }

    public void hideIfFinished() {
        // Only messages marked until-next-game are hidden here; others run until their countdown
        // ends.
        if (config.isUntilNextGame())
            hide();
    }
}
