package app.ui;

import java.util.Date;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * Schedules tasks to be executed in a thread reserved for their execution.
 */
public class BaseScheduler extends ThreadFactoryHolder
{
    /**
     * Maintains a list of scheduled tasks.
     */
	final public PriorityBlockingQueue queue   =	new PriorityBlockingQueue();
	
    /**
     * The thread used to execute scheduled tasks.
     */
	public Thread worker;

    /**
     * One-shot: the record gets a negative period, so it is dropped after running. The returned
     * record is the handle for cancel().
     */
    public Object schedule(Date date, Runnable task) {
        ScheduledTask record = new ScheduledTask(date.getTime(), task);
        queue.add(record);
        ensureWorker();

        return record;
    }

    /**
     * Cancels a task that was scheduled with {@link #schedule(Date, Runnable)}. If task has already been scheduled to run, the
     * request will have no effect.
     *
     * @param handle The handle of the task to cancel.
     */
    public static void cancel(Object handle) {
        // Throws ClassCastException for anything not returned by schedule(). The record stays
        // queued and is discarded when it reaches the head.
        ScheduledTask record = (ScheduledTask) handle;
        record.cancel();
    }

    /**
     * Called when the execution thread is about to vanish.
     */
    public synchronized void clearWorker() {
        worker = null;
    }

    /**
     * Creates a worker thread if necessary or notifies the thread if it's already created.
     */
    public synchronized void ensureWorker() {
        if (worker == null) {
            worker = threadFactory.newThread(workerLoop);
            worker.start();
        } else {
            // Wakes a worker blocked in takeNextTask so it re-reads the queue head, which may now
            // be an earlier task.
            notify();
        }
    }

    /**
     * Shuts down the thread scheduler.
     */
    public synchronized void stopWorker() {
        queue.clear();

        if (worker != null) {
            worker.interrupt();
        }

        worker = null;
    }

    /**
     * Called by the worker thread to take the next {@link ScheduledTask} object to execute.
     *
     * @return The next object to execute
     */
    public synchronized ScheduledTask takeNextTask() {
        // wait() releases this monitor, so schedule and ensureWorker can proceed while the worker
        // sleeps. Returns null only once the thread is interrupted, which ends workerLoop.
        try {
            while (!Thread.interrupted()) {
                ScheduledTask record = (ScheduledTask) queue.peek();

                if (record == null) {
                    wait();
                } else {
                    long now = System.currentTimeMillis();
                    long runAt = record.getRunAt();

                    if (runAt > now) {
                        wait(runAt - now);
                    } else {
                        record = (ScheduledTask) queue.poll();

                        if (!record.isCancelled()) {
                            if (record.period > 0L) {
                                // Repeating tasks are rescheduled from now, not from runAt, so
                                // lateness shifts every later run. The record is polled before
                                // setRunAt so its queue position never changes in place.
                                record.setRunAt(now + record.period);
                                queue.add(record);
                            }

                            return record;
                        }
                    }
                }
            }
        } catch (InterruptedException e) {
        }

        return null;
    }


    /**
     * Repeatedly grabs task objects from the queue and executes them.
     */
    public final Runnable workerLoop = new Runnable() {
    	public void run() {
            try {
                ScheduledTask record;

                while ((record = takeNextTask()) != null) {
                    // Runs outside the monitor, so a task may schedule further tasks. If it
                    // throws, the finally block clears the worker and the next schedule() starts a
                    // new one.
                    record.task.run();
                }
            } finally {
                clearWorker();
            }
        }
    };
}
