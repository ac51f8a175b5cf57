package app.ui;

/**
 * A delay preset with a shared fast and a shared slow instance.
 */
public final class DelayPreset {
	/**
	 * Slow preset delay value
	 */
	private static DelayPreset fastInstance;

	/**
	 * Fast preset delay value
	 */
	private static DelayPreset slowInstance;

	private boolean primaryFlag = false;

	private boolean secondaryFlag = false;

	/**
	 * Delay value
	 */
	private int delay;

	/**
	 * Construct with delay value
	 * 
	 * @param delay
	 *            delay value
	 */
	private DelayPreset(int delay) {
		this.delay = delay;
	}

	/**
	 * Returns a fast preset delay
	 * 
	 * @return delay
	 */
	public static DelayPreset fastPreset() {
		if (slowInstance == null) {
			slowInstance = new DelayPreset(150);
		}

		return slowInstance;
	}

	/**
	 * Returns a slow preset delay
	 * 
	 * @return delay
	 */
	public static DelayPreset slowPreset() {
		if (fastInstance == null) {
			fastInstance = new DelayPreset(300);
		}

		return fastInstance;
	}

	/**
	 * Returns the delay value
	 * 
	 * @return delay
	 */
	public int getDelay() {
		return delay;
	}

	/**
	 * The flags belong to the shared instance, so setting one affects every caller holding the
	 * same preset.
	 */
	public boolean isChatDisabled() {
		return primaryFlag;
	}

	public boolean isTimestampEnabled() {
		return secondaryFlag;
	}

	public void setChatDisabled(boolean value) {
		primaryFlag = value;
	}

	public void setTimestampEnabled(boolean value) {
		secondaryFlag = value;
	}
}
