package app.ui;

/**
 * Thread factory that also names the threads it creates.
 */
public interface ThreadCreator extends ThreadFactory {
    
	/**
	 * Creates a new named thread.
	 */
	public Thread newThread(Runnable expiration, String name);

	
}
