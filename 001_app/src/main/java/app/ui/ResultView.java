/*
 * Lists DESCRIPTION, RESULTS and UNKNOWN as the available result views.
 */
package app.ui;

public enum ResultView {
   DESCRIPTION, RESULTS, UNKNOWN;
}
