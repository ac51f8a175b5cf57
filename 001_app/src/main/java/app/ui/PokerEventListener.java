/*
 * Listener interface for receiving RefreshEvent notifications through onEvent.
 */
package app.ui;

import java.util.EventListener;

public interface PokerEventListener extends EventListener {

    void onEvent(RefreshEvent event);
}
