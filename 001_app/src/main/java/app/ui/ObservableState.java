package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * State container holding four text strings and the flags enabled, visible, selected and armed.
 * <p/>
 * Listeners can add themselves as change listeners and will be notified should the object
 * state change.
 * <p/>
 * The method {@link #isComplete} tells whether all texts have been set.
 * <p/>
 */
public class ObservableState implements Toolbar {
  private String firstText;
  private String secondText;
  private String thirdText;
  private String fourthText;
  private boolean enabled;
  private boolean visible;
  private boolean selected;
  private boolean armed;

  private final EventListenerList listenerList = new EventListenerList();
  /**
   * A single event is created on first notification and shared by all later ones, since its source
   * never changes.
   */
  private ChangeEvent changeEvent;


  /**
   * Creates new instance with initial state {@link #enabled} and {@link #visible}.
   */
  public ObservableState() {
    this.enabled = true;
    this.visible = true;
  }

  public String getFirstText() {
    return firstText;
  }

  public String getSecondText() {
    return secondText;
  }

  public String getThirdText() {
    return thirdText;
  }

  public String getFourthText() {
    return fourthText;
  }

  /**
   * Reports whether all text strings has been set.
   */
  public boolean isComplete() {
    // Stays false until all four texts are non-null. A later setTexts with a null makes it false
    // again.
    return
        firstText != null &&
            secondText != null &&
            thirdText != null &&
            fourthText != null;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    if (this.enabled != enabled) {
      this.enabled = enabled;
      fireStateChanged();
    }
  }

  public boolean isVisible() {
    return visible;
  }

  public void setVisible(boolean visible) {
    if (this.visible != visible) {
      this.visible = visible;
      fireStateChanged();
    }
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    if (this.selected != selected) {
      this.selected = selected;
      // Selecting clears armed; deselecting leaves armed as it is. Either way there is exactly one
      // notification.
      if (this.selected) {
        this.armed = false;
      }

      fireStateChanged();
    }
  }

  public boolean isArmed() {
    return armed;
  }

  public void setArmed(boolean armed) {
    if (this.armed != armed) {
      this.armed = armed;
      fireStateChanged();
    }
  }

  /**
   * Changes the texts. Should the new texts differ from the current state, the object state
   * will be updated and all change listeners are notified. Notification uses
   * listener.{@link javax.swing.event.ChangeListener#stateChanged(ChangeEvent)}.
   */
  public void setTexts(String first, String second, String third, String fourth) {
    // All four texts are compared before notifying, so several changes produce a single
    // notification.
    boolean changed = false;

    if (isDifferent(this.firstText, first)) {
      this.firstText = first;
      changed = true;
    }

    if (isDifferent(this.secondText, second)) {
      this.secondText = second;
      changed = true;
    }

    if (isDifferent(this.thirdText, third)) {
      this.thirdText = third;
      changed = true;
    }

    if (isDifferent(this.fourthText, fourth)) {
      this.fourthText = fourth;
      changed = true;
    }

    if (changed) {
      fireStateChanged();
    }
  }

  public void addChangeListener(ChangeListener listener) {
    listenerList.add(ChangeListener.class, listener);
  }

  /**
   * Null-safe inequality: two nulls count as equal, exactly one null as different, otherwise
   * o2.equals(o1) decides.
   */
  public boolean isDifferent(Object o1, Object o2) {
    if (o2 == null && o1 == null) {
      return false;
    } else if (o2 != null && o2.equals(o1)) {
      return false;
    } else {
      return true;
    }
  }

  public void fireStateChanged() {
    Object[] listeners = listenerList.getListenerList();

    // EventListenerList stores type/listener pairs. Walking backwards two at a time notifies the
    // most recently added listener first.
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      if (listeners[i] == ChangeListener.class) {
        if (changeEvent == null) {
          changeEvent = new ChangeEvent(this);
        }

        ((ChangeListener) listeners[i + 1]).stateChanged(changeEvent);
      }
    }
  }
}
