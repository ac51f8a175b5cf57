package app.ui;

import java.awt.Rectangle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Executes its encapsulated task on first callback.
 * 
 */
public class OneShotRunner extends Transition {

	private static final Log log = LogFactory.getLog(OneShotRunner.class);

	/**
	 * The task to execute on first callback.
	 */
	private Runnable task;

	/**
	 * @param task
	 *            task to execute
	 */
	public OneShotRunner(Runnable task) {
		this.task = task;
	}

	/**
	 * Runs the task the first time, and does not repaint anything.
	 */
	public Rectangle boundsAt(long now) {
		// The task is nulled even if it throws, so it runs at most once. Every call marks the
		// transition done and returns no region to repaint.
		if (task != null) {
			try {
				task.run();
			} catch (RuntimeException e) {
				log.error(e);
			}
			task = null;
		}
		markDone();
		return null;
	}

  /**
   * Without a task, every callback only marks the transition done.
   */
  public OneShotRunner() {
    super();
  }
}
