/*
 * Callback that receives a count of elapsed seconds on each tick.
 */
package app.ui;

public interface TickListener {
	void onTick(long elapsedSeconds);
}
