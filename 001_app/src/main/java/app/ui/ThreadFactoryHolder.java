package app.ui;

/**
 *  Holds a ThreadProvider that clients may replace to change
 *  how threads are created.
 */
public class ThreadFactoryHolder {

    public ThreadProvider threadFactory = new ThreadProvider() {
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable);
        }
    };
}
