package app.ui;

import java.util.Observable;

/**
 * Connection status of a target (5 opened, 4 available, 3 unavailable, 1 closed) that its observers follow.
 */
public class ConnectionStatusObservable extends Observable {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        setChanged();
        notifyObservers(Integer.valueOf(status));
    }

    /** The status as a window title shows it. */
    public static String getMessage(int status) {
        return Messages.getMessage("ConnectionStatusObservable." + status);
    }
}
