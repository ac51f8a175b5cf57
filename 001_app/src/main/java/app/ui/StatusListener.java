/*
 * Callback for status messages tagged with a process id, split into info and warning; NONE ignores
 * both, for callers that need no listener.
 */
package app.ui;

/**
 * Receives the transport's status messages (see PrefixedMonitor).
 */
public interface StatusListener {
    public void onInfo(String processId, String info);

    public void onWarning(String processId, String info);

    public static final StatusListener NONE = new StatusListener() {
        public void onInfo(String processId, String info) {
        }

        public void onWarning(String processId, String info) {
        }
    };
}
