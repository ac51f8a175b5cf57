package app.ui;

import java.awt.Component;
import java.awt.Font;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Renderer for custom toggle buttons in JTable cells.
 *
 * Users of ToggleCellRenderer are required to set the column states
 * explicitly, e.g. by calling the toggle method.
 */
public class ToggleCellRenderer extends JButton implements TableCellRenderer {
  /**
   * Maps a column index to a state, 1 active and 2 inactive; press and toggle leave at most one
   * column in it.
   */
  public Hashtable columnStates; // <columnIndex, <stateIndex>>
  /**
   * Stores states as given. press or toggle copies a default into columnStates, where anything but
   * 1 renders inactive.
   */
  public Hashtable defaultStates; // <columnIndex, <stateIndex>>
  /**
   * -1 selects no column, since table column indexes start at 0.
   */
  public int selectedColumn;
  public JButton activeButton = null;
  public JButton inactiveButton = null;
  public Icon defaultIcon = null;

  public ToggleCellRenderer(boolean pShow) {
    super();
    selectedColumn = -1;
    columnStates = new Hashtable();
    defaultStates = new Hashtable();
    setMargin(ZeroInsets.EMPTY_INSETS);
    setHorizontalTextPosition(JButton.LEFT);
  }

  /**
   * A default active button.
   */
  public JButton getActiveButton() {
    if (activeButton == null) {
        activeButton = new JButton();
        activeButton.setMargin(ZeroInsets.EMPTY_INSETS);
        activeButton.setHorizontalTextPosition(JButton.LEFT);
        activeButton.setIcon(new ToggleIcon(1, false, false));
        activeButton.setPressedIcon(new ToggleIcon(1, false, true));
    }
    return activeButton;
  }

  /**
   * A default inactive button.
   */
  public JButton getInactiveButton() {
    if (inactiveButton == null) {
        inactiveButton = new JButton();
        inactiveButton.setMargin(ZeroInsets.EMPTY_INSETS);
        inactiveButton.setHorizontalTextPosition(JButton.LEFT);
        inactiveButton.setIcon(new ToggleIcon(0, false, false));
        inactiveButton.setPressedIcon(new ToggleIcon(0, false, true));
    }
    return inactiveButton;
  }

  /**
   * Implements TableCellRenderer.getTableCellRendererComponent.
   */
  public Component getTableCellRendererComponent(JTable table, Object value,
      boolean isSelected, boolean hasFocus, int row, int column) {
      // The returned button is shared by every cell, so each shown property is set again on every
      // call. Columns without a state use this renderer; the others use one of two lazily built
      // buttons.
      JButton button = this;
      Object obj = columnStates.get(new Integer(column));

      if (obj != null) {
        if (((Integer) obj).intValue() == 1) {
            button = getActiveButton();
        }
        else {
            button = getInactiveButton();
        }
      }

      button.setText((value == null) ? "" : value.toString());
      button.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));

      // Use the button's model to simulate a selection by
      // keeping it in the "pressed" and "armed" states. The button is
      // selected if the column equals the selected column.

      boolean isColumnSelected = (column == selectedColumn);
      button.getModel().setPressed(isColumnSelected);
      button.getModel().setArmed(isColumnSelected);

      // Set the button's tip text to the title text.
      if (!isColumnSelected) {
          TableColumn tableColumn = table.getColumnModel().getColumn(column);
          // Every column of the table must be a ConfiguredTableColumn, or this cast throws.
          button.setToolTipText(((ConfiguredTableColumn)tableColumn).getTitle());
      }
      return button;
  }

  /**
   * Returns the column's state: 0 if the column is not in the columnStates
   * dictionary, 1 if it is active, 2 otherwise.
   */
  public int getState(int columnIndex) {
    Object obj = columnStates.get(new Integer(columnIndex));
    if (obj == null)
        return 0;
    return ((((Integer) obj).intValue() == 1) ? 1 : 2);
  }

  /**
   * Sets the column's state.
   */
  public void setState(int columnIndex, int state) {
    // Any state but 1 is stored as 2; unlike press and toggle, other columns keep their states.
    if (state == 1) {
        columnStates.put(new Integer(columnIndex), new Integer(1));
    }
    else {
        columnStates.put(new Integer(columnIndex), new Integer(2));
    }
  }

  /**
   * Sets the state as a default, for the column
   * if can not find the column in the state
   * dictionary.
   */
  public void setDefaultState(int columnIndex, int state) {
    // Negative indexes are ignored.
    if (columnIndex < 0)
        return;
    defaultStates.put(new Integer(columnIndex), new Integer(state));
  }
  /**
   * Sets the selected column.
   */
  public void setSelectedColumn(int column) {
    selectedColumn = column;
  }

  /**
   * Makes the column the only one in the columnStates dictionary,
   * keeping its current state, else its default state, else active.
   */
  public void press(int columnIndex) {
    if (columnIndex < 0)
        return;
    // A column already in the map keeps its state; press never flips it.
    Integer nextState = (Integer) columnStates.get(new Integer(columnIndex));
    if (nextState == null) {
        nextState = (Integer) defaultStates.get(new Integer(columnIndex));
        if (nextState == null) {
            nextState = new Integer(1);
        }
    }
    columnStates.clear();
    columnStates.put(new Integer(columnIndex), nextState);
  }

  /**
   * Makes the column the only one in the columnStates dictionary,
   * switching its state between active and inactive; a column without
   * a state gets its default state, else active.
   */
  public void toggle(int columnIndex) {
    if (columnIndex < 0)
        return;
    Integer currentState = (Integer) columnStates.get(new Integer(columnIndex));
    Integer nextState = null;
    // The cycle: no state gives the default, else 1; 1 gives 2; anything else gives 1.
    if (currentState == null) {
        nextState = (Integer) defaultStates.get(new Integer(columnIndex));
        if (nextState == null) {
            nextState = new Integer(1);
        }
    }
    else if (currentState.intValue() == 1) {
        nextState = new Integer(2);
    }
    else {
        nextState = new Integer(1);
    }
    // Clearing first leaves this column the only one with a state.
    columnStates.clear();
    columnStates.put(new Integer(columnIndex), nextState);
  }
}
