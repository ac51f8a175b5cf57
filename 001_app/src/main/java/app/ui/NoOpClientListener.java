/*
 * Implements the client facade with empty methods. Settings, property changes and observer updates
 * are ignored, and every lookup returns null.
 */
package app.ui;

import java.util.List;
import java.util.Observable;

public class NoOpClientListener implements ClientFacade {

	public void setSettings(Notifier notifier) {
	}

	public String getString(String key) {
	    return null;
    }

    /**
     * Callers must cope with a null envelope here.
     */
    public Envelope find(String type) {
	    return null;
    }

    public void remove(String type) {
    }

    public void deselect(String command) {
    }

    public void put(String type, Envelope env) {
    }

    public void setProperty(String key, String value) {
    }

    public void setNames(List names) {
    }

    public void update(Observable arg0, Object arg1) {
    }
}
