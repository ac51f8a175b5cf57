/*
 * Runs compute() once on a daemon thread, stores its value under the object's lock and wakes
 * waiters, then queues onComplete() on the Swing event thread; awaitResult() blocks until that
 * value is stored.
 */
package app.ui;

import javax.swing.SwingUtilities;

/**
 * Work done on its own thread: compute() there, then onComplete() on the event thread, which reads the result with awaitResult().
 */
public abstract class BackgroundTask
{
    private Thread thread;

    private Object result;

    private boolean done;

    public abstract Object compute();

    public void onComplete()
    {
    }

    public void start()
    {
        thread = new Thread(new Runnable()
        {
            public void run()
            {
                Object value = null;
                try
                {
                    value = compute();
                }
                finally
                {
                    // Being in finally, this marks the task done even when compute() throws,
                    // leaving a null result, so awaitResult() does not wait forever.
                    synchronized (BackgroundTask.this)
                    {
                        result = value;
                        done = true;
                        BackgroundTask.this.notifyAll();
                    }
                    SwingUtilities.invokeLater(new Runnable()
                    {
                        public void run()
                        {
                            onComplete();
                        }
                    });
                }
            }
        });
        // A daemon thread does not keep the JVM running.
        thread.setDaemon(true);
        thread.start();
    }

    public void cancel()
    {
        if (thread != null)
        {
            thread.interrupt();
        }
    }

    public synchronized Object awaitResult()
    {
        // Looping rechecks done after each wakeup, including spurious ones.
        while (!done)
        {
            try
            {
                wait();
            }
            catch (InterruptedException e)
            {
                // An interrupt while waiting returns null, the same as a failed compute().
                return null;
            }
        }
        return result;
    }
}
