/*
 * Contract for a labelled choice that can be enabled, reports whether it is selected, takes an int
 * value and notifies ChangeListeners.
 */
package app.ui;

import javax.swing.event.ChangeListener;

public interface Selectable {

  void setValue(int value);

  String getLabel();

  boolean isEnabled();

  boolean isSelected();

  void setEnabled(boolean enabled);

  void addChangeListener(ChangeListener changeListener);

}
