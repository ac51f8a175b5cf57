/*
 * Handles a stepper's increase and decrease buttons. Each click moves a GameSettingsHolder value
 * one step and clamps it to the holder's range. If the value changed, it is rolled back when the
 * validator rejects it, or else the display is refreshed and every change listener is notified.
 * All holder state is read through static GameSettingsHolder accessors.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class StepButtonListener implements ActionListener { 

  public final GameSettingsHolder holder;


  StepButtonListener(GameSettingsHolder holder) {
    this.holder = holder;
  }
 
  public void actionPerformed(ActionEvent e) {
    // Any source other than the increase button counts as a decrease.
    int direction = e.getSource()==GameSettingsHolder.getStepper(holder).getIncreaseButton() ? 1 : -1;
    // The old value is kept for the rollback and for change detection, so listeners fire only on a
    // real change. A step up at the maximum clamps back to the same value and fires nothing.
    int current = GameSettingsHolder.getCurrentValue(holder);
    GameSettingsHolder.adjustValue(holder, direction); 
    if (GameSettingsHolder.getCurrentValue(holder)>GameSettingsHolder.getRange(holder).getMaximum()) {
        GameSettingsHolder.setValue(holder,GameSettingsHolder.getRange(holder).getMaximum());
    }  
    if (GameSettingsHolder.getCurrentValue(holder)<GameSettingsHolder.getRange(holder).getMinimum()) {
        GameSettingsHolder.setValue(holder, GameSettingsHolder.getRange(holder).getMinimum());
    } 
    if (current!=GameSettingsHolder.getCurrentValue(holder)) {
      if (!GameSettingsHolder.getValidator(holder).isValid()) {
        GameSettingsHolder.setValue(holder, current);
      } else {
        holder.updateDisplay();
	for (ChangeListener listener : (List<ChangeListener>) GameSettingsHolder.getListeners(holder)) {
          // A new event is created for each listener, with this listener as the source.
          final ChangeEvent event = new ChangeEvent(this);
          listener.stateChanged(event);
        }
      } 
    }
  }

}
