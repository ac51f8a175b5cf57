package app.ui;

/**
 *  Holds a ThreadProvider that clients may replace to change
 *  how threads are created.
 */
public class ThreadFactoryHolder {

    /**
     * The default makes a plain Thread that inherits daemon status and priority from its creator.
     * Assign this field to change how threads are created.
     */
    public ThreadFactory threadFactory = new ThreadFactory() {
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable);
        }
    };
}
