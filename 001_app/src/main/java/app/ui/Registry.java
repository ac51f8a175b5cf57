package app.ui;

/**
 * Convenience base class for implementing the ThreadCreator interface.
 */
public abstract class Registry implements ThreadCreator {
	/**
	 * The global ThreadCreator instance
	 */
	public static Registry instance = new Registry() {
		public Thread newThread(Runnable runnable) {
			return new Thread(runnable);
		}

		public Thread newThread(Runnable runnable, String name) {
			return new Thread(runnable, name);
		}
	};

	public static ThreadCreator getInstance() {
		return instance;
	}

	/**
	 * Set the global ThreadCreator instance
	 * 
	 * @param instance
	 *            a ThreadCreator
	 */
	public static void setInstance(Registry instance) {
		Registry.instance = instance;
	}
}
