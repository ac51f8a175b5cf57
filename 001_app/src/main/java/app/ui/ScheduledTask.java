package app.ui;

/**
 * Wraps the task object (runnable) with scheduling metadat.
 */
public class ScheduledTask implements Comparable {
    /**
     * The task to execute.
     */
    public final Runnable task;

    /**
     * Repetition period, in milliseconds.
     */
    public final long period;

    /**
     * The next expected execution time.
     */
    private long runAt;

    /**
     * True if the task should not execute.
     */
    private boolean cancelled = false;

    /**
     * Cancels the task.
     */
    public synchronized void cancel() {
        // Only sets the flag. The scheduler drops the task when it reaches the queue head.
        cancelled = true;
    }

    /**
     * Checks the state of the cancellation flag.
     *
     * @return True if cancelled; otherwise false.
     */
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    /**
     * Sets the future execution time.
     *
     * @param runAt The time (ms).
     */
    public synchronized void setRunAt(long runAt) {
        // Changing runAt while the task sits in a priority queue leaves it out of order.
        // BaseScheduler polls it first, then re-adds it.
        this.runAt = runAt;
    }

    /**
     * Retrieves the future execution time.
     *
     * @return The time (ms).
     */
    public synchronized long getRunAt() {
        return runAt;
    }

    /*
    * (non-Javadoc)
    *
    * @see java.lang.Comparable#compareTo(java.lang.Object)
    */
    public int compareTo(Object o) {
        ScheduledTask other = (ScheduledTask) o;

        long thisRunAt = getRunAt();
        long otherRunAt = other.getRunAt();

        // Orders by runAt alone. Tasks with equal times compare equal, and their relative order in
        // the queue is not fixed.
        return thisRunAt < otherRunAt ? -1 : (thisRunAt == otherRunAt ? 0 : 1);
    }

    /**
     * Creates a new ScheduledTask.
     *
     * @param runAt  The first execution time (ms).
     * @param task   The task to execute.
     * @param period Repetition period, in milliseconds.
     */
    public ScheduledTask(long runAt, Runnable task, long period) {
        this.runAt = runAt;
        this.task = task;
        this.period = period;
    }

    /**
     * Creates a new one-shot ScheduledTask.
     *
     * @param runAt The execution time (ms).
     * @param task  The task to execute.
     */
    public ScheduledTask(long runAt, Runnable task) {
        // A period of -1 marks a one-shot task; BaseScheduler repeats only when period > 0.
        this(runAt, task, -1L);
    }
}
