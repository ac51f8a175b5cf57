/*
 * A Swing Timer callback that repaints a status widget each tick until the countdown ends or is
 * cancelled, then asks the StatusModel to hide it.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CountdownListener implements ActionListener {

    private boolean cancelled;

    private final long startTime;
    private final long durationSeconds;
    private final long elapsedOffset;
    private final StatusPanel widget;
    public final StatusModel statusModel;

    public CountdownListener(StatusModel statusModel, long startTime, int duration, long elapsedOffset,
                             StatusPanel widget) {
        this.statusModel = statusModel;
        this.cancelled = false;
        this.startTime = startTime;
        this.durationSeconds = duration;
        this.elapsedOffset = elapsedOffset;
        this.widget = widget;
    }

    public void cancel() {
        cancelled = true;
    }

    public void actionPerformed(ActionEvent e) {
        try {
            // elapsedOffset adds the milliseconds that had already passed before startTime. For
            // example, 4500 ms since start plus an offset of 2000 gives 6 seconds; with a duration
            // of 10 the widget keeps repainting.
            int elapsedSeconds = (int) ((System.currentTimeMillis() - startTime + elapsedOffset) / 1000);

            if (elapsedSeconds < durationSeconds && !cancelled) {
                if(widget!=null)  {
                    widget.repaint();
                } else {
                    // With no widget there is nothing to count down, so the model is hidden on the
                    // first tick.
                    statusModel.hide();
                    cancelled=true;
                }
               } else {
                statusModel.hide();
                // Any exception in a tick is swallowed, so it never propagates out of the timer
                // callback.
                cancelled = true;
            }
        } catch (Exception ignore) {
        }
    }
}
