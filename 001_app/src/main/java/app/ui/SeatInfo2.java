package app.ui;

/**
 * The seats' chip counts that a tournament deal is offered on (shown by a table's view).
 */
public class SeatInfo2 {
}
