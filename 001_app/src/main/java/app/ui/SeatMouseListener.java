package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Shows the seat's popup while the mouse is over the button. */
public class SeatMouseListener extends MouseAdapter {

  public final SeatButton seatButton;

  SeatMouseListener(SeatButton seatButton) {
    super();
    this.seatButton = seatButton;
  }

  /**
   * Attached by SeatButton only while the button is enabled.
   */
  public void mouseEntered(MouseEvent event) {
    SeatButton.setSeatPopup(seatButton, true);
  }

  public void mouseExited(MouseEvent event) {
    SeatButton.setSeatPopup(seatButton, false);
  }

}
