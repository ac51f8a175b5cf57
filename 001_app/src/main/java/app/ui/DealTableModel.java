/*
 * Table model with three fixed, localized column headers over caller-supplied rows, where every
 * cell is read-only.
 */
package app.ui;

import javax.swing.table.DefaultTableModel;

public class DealTableModel extends DefaultTableModel
{
  public static final Object[] COLUMN_NAMES = { UiMessages.getMessage("ShowTournamentDeal.19"), UiMessages.getMessage("ShowTournamentDeal.20"), UiMessages.getMessage("ShowTournamentDeal.21") };
  
  public DealTableModel(Object[][] data) { super(data, COLUMN_NAMES); }
  
  public boolean isCellEditable(int row, int column) {
    return false;
  }
}
