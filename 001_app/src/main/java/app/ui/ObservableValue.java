/*
 * Holds an int value and a boolean flag as a Selectable, notifying registered ChangeListeners only
 * when one of them actually changes. isEnabled is derived from the value and is true only when the
 * value is positive. isSelected reports the flag set through setEnabled, which starts true.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

public class ObservableValue implements Selectable {
    private int value;
    private boolean enabled;
    private final EventListenerList listeners = new EventListenerList();
    private ChangeEvent changeEvent;

    public ObservableValue() {
        this.enabled = true;
    }

    /**
     * Setting the same value again fires nothing.
     */
    public void setValue(int value) {
        if (this.value == value) {
            return;
        }
        this.value = value;
        fireStateChanged();
    }

    @Override
    public String getLabel() {
        return String.valueOf(this.value);
    }

    @Override
    public boolean isEnabled() {
        return this.value > 0;
    }

    @Override
    public boolean isSelected() {
        return this.enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            fireStateChanged();
        }
    }

    @Override
    public void addChangeListener(ChangeListener changeListener) {
        this.listeners.add(ChangeListener.class, changeListener);
    }

    /**
     * EventListenerList stores class/listener pairs, so the walk steps back two slots at a time
     * and reaches the most recently added listener first. One ChangeEvent is created on first use
     * and reused for all later notifications.
     */
    public void fireStateChanged() {
        Object[] listenerList = this.listeners.getListenerList();
        for (int length = listenerList.length - 2; length >= 0; length -= 2) {
            if (listenerList[length] == ChangeListener.class) {
                if (this.changeEvent == null) {
                    this.changeEvent = new ChangeEvent(this);
                }
                ((ChangeListener) listenerList[length + 1]).stateChanged(this.changeEvent);
            }
        }
    }
}
