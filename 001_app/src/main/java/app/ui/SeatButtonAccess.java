/*
 * Holds no members; its private constructor prevents creating instances.
 */
package app.ui;

class SeatButtonAccess {

  private SeatButtonAccess() {
    super();
  }

}
