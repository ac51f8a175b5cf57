package app.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SeatTableModel2 extends SortableTableModel {
  /**
   * Creates a new table model
   * 
   * @param tableModel
   *          the initial data to be set
   */
  public SeatTableModel2(final TournamentTableModel2 tableModel) {
    super(tableModel);
  }

  /**
   * Finds the entries for the specified seat
   * 
   * @param seat
   *          the seat to search for
   * @return the entries for this seat
   */
  public Collection getRowsBySeat(final int seat) {
    // Linear scan that keeps row order. The list is empty when no row has that seat.
    final List filtered = new ArrayList();
    final int rowCount = getRowCount();
    for (int i = 0; i < rowCount; i++) {
      final TournamentTableModel2 tableRow = (TournamentTableModel2) getRow(i);
      final TournamentInfo info = (TournamentInfo) tableRow.getItem();
      if (info.getSeat() == seat) {
        filtered.add(tableRow);
      }
    }

    return filtered;
  }

  /**
   * Finds the row with the given id
   * 
   * @return the matching row, or null if there is none
   */
  public TournamentTableModel2 findRowById(final int id) {
    final int rowCount = getRowCount();
    // Returns the first row with a matching tournament id.
    for (int i = 0; i < rowCount; i++) {
      final TournamentTableModel2 tableRow = (TournamentTableModel2) getRow(i);
      final TournamentInfo info = (TournamentInfo) tableRow.getItem();
      if (info.getTournamentId() == id) {

        return tableRow;
      }
    }

    return null;
  }

  /**
   * Checks if the row with the given id has a status of 0
   * 
   * @param seat
   */
  public boolean isSeatFree(final int seat) {
    // The argument is looked up as a tournament id, not against the seat field. Returns false when
    // no such row exists.
    final TournamentTableModel2 result = findRowById(seat);

    if (null != result) {
      final TournamentInfo info = (TournamentInfo) result.getItem();
      return info.getStatus2() == 0;
    }

    return false;
  }
}
