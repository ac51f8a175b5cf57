/*
 * Turns a fractionDigits property change into a column-margin-changed event for listeners; other
 * property changes get default handling.
 */
package app.ui;

import java.beans.PropertyChangeEvent;

import javax.swing.table.DefaultTableColumnModel;

public class FractionColumnModel extends DefaultTableColumnModel
{
  public void propertyChange(PropertyChangeEvent evt) {
    if ("fractionDigits".equals(evt.getPropertyName())) {
      fireColumnMarginChanged();
    } else {
      super.propertyChange(evt);
    }
  }
}
