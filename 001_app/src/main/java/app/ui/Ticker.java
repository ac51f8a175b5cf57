/*
 * Calls every registered TickListener with the current time each time a Swing Timer fires. The
 * timer runs only while at least one listener is registered. Listeners are kept in a set, so
 * adding the same one twice still gives it one call per tick.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Timer;

public class Ticker {

    private final Timer timer;

    private final ActionListener listener;

    private final Set tasks = new HashSet();

    public Ticker( int delay ) {
        listener = new ActionListener() {

            private final Set tasks;
            {
                tasks = Ticker.this.tasks;
            }

            public void actionPerformed( ActionEvent e ) {
                try {
                    final TickListener[] array;
                    synchronized (tasks) {
                        // Copies the set under its lock, so listeners can add or remove themselves
                        // during onTick without changing the set being walked.
                        array = new TickListener[tasks.size()];
                        tasks.toArray(array);
                    }
                    final long now = System.currentTimeMillis();
                    // All listeners get the same timestamp. An exception from one listener skips
                    // the rest for this tick.
                    for (int i = 0; i < array.length; i++)
                        array[i].onTick(now);
                } catch (Exception ex) {
                    // do nothing
                }
            }
        };
        timer = new Timer( delay, listener );
    }

    public synchronized void add( TickListener listener ) {
        tasks.add( listener );
        timer.start();
    }

    public synchronized void remove( TickListener listener ) {
        tasks.remove(listener);
        if (tasks.size() == 0 ) {
            timer.stop();
        }
    }
}
