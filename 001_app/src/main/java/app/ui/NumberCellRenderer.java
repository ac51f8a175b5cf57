/*
 * Table cell renderer that shows Double and Integer values through a DecimalFormat with set digit
 * limits, leaving any other value as the default renderer shows it.
 */
package app.ui;

import java.awt.Component;
import java.text.DecimalFormat;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class NumberCellRenderer extends DefaultTableCellRenderer {

  private DecimalFormat format;

  /**
   * Limits pass straight to DecimalFormat; for example (1, 3, 2, 2) in an English locale shows 5
   * as "5.00" and 1234.5 as "234.50", because integer digits beyond the maximum are dropped from
   * the left.
   */
  public NumberCellRenderer(int minIntegerDigits, int maxIntegerDigits,
      int minFractionDigits, int maxFractionDigits) {
    super();
    format = new DecimalFormat();
    format.setMinimumIntegerDigits(minIntegerDigits);
    format.setMaximumIntegerDigits(maxIntegerDigits);
    format.setMinimumFractionDigits(minFractionDigits);
    format.setMaximumFractionDigits(maxFractionDigits);
  }

  /*
   * (non-Javadoc)
   * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable,
   *      java.lang.Object, boolean, boolean, int, int)
   */
  public Component getTableCellRendererComponent(JTable table, Object value,
      boolean isSelected, boolean hasFocus, int row, int column) {
    // Called first so selection colours, focus border and default text are set; the format then
    // only replaces the text.
    super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    if (value instanceof Double) {
      setText(format.format(((Double) value).doubleValue() ));
    } else if (value instanceof Integer) {
      setText(format.format(((Integer) value).intValue() ));
    }
    return this;
  }

}
