/*
 * Keeps one shared instance that forwards numbered sound flags and volume levels to a single
 * static DealerSoundEngine, obtained on first construction. The static enabled switch is mirrored
 * into the engine, while the per-instance active switch drops flags not marked "now".
 */
package app.ui;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ClientSettings class is a helper class
 * used to play sounds
 * 
 */
public class ClientSettings implements IndexedFlagListener {
	
	private static final Log log = LogFactory.getLog(ClientSettings.class);

	private static DealerSoundEngine session = null;
	
	private static boolean enabled = true;

	private boolean active = true;
	
	public ClientSettings() {
		initSession();
	}
	
	/**
	 * Declared after session and enabled so their initializers have already run when this
	 * constructor calls initSession; placed earlier, the session = null initializer would
	 * overwrite the engine just obtained.
	 */
	private static ClientSettings instance = new ClientSettings();
	
	public static ClientSettings getInstance() {
		return instance;
	}
	
	private void initSession() {
		if (session == null) {
			try {
				session = DealerSoundEngine.getInstance();
				session.setEnabled(isEnabled());
			} catch (Throwable e) {
				log.error("" + e.getMessage(), e);
			}
		}
	}
	
	/**
	 * When not active, only flags sent with "now" set are passed to the sound engine.
	 */
	public boolean isActive() {
		return active;
	}

	public static boolean isEnabled() {
		return enabled;
	}

	public static void submit(GainLevel level) {
		if (level != null) session.setVolume(level);
	}

	public void setFlag(final int flag, boolean now) {
		sendDelayed(flag, now, 1);
	}
	
	public void sendDelayed(final int flag, boolean now, int delay) {
		if (session == null || !session.isEnabled() || flag == -1) return;
		if (!now && !isActive()) {
			//silently drop on non-active
			return;
		}
		// The delay is shifted down by one before enqueueing, so setFlag's delay of 1 reaches the
		// engine as 0.
		session.enqueue(flag, delay-1);
	}

	public void setActive(boolean b) {
		this.active = b;
	}

	public static void setEnabled(boolean b) {
		enabled = b;
		if (session != null) {
			session.setEnabled(b);
		}
	}
}
