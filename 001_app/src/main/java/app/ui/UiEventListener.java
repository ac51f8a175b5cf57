package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

/**
 * Receives action and item state change events from the UI.
 */
public interface UiEventListener {
    /**
     * Handles an action together with the event that triggered it.
     */
    void onAction(PokerAction action, ActionEvent ae);

    /**
     * Handles a state change of the item at the given path.
     */
    void onItem(final String pathName, final String value, final ItemEvent e);
}
