/*
 * Table cell renderer that shows a PendingActions cell value through its describeWithPrefix text,
 * wrapped in font tags set to the tournament-area hyperlink color; other values keep the default
 * rendering.
 */
package app.ui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class ColoredTextCellRenderer extends DefaultTableCellRenderer {
  private String openTag;
  private String closeTag;

  public ColoredTextCellRenderer() {
    String colorAsString = ColorUtil.toHex(
        StyleKey.colorOf(StyleKey.TOURNAMENTAREA_TABLE_HYPERLINK));
    openTag = "<font color=" + colorAsString + ">";
    closeTag = "</font>";
  }

  @Override
  public Component getTableCellRendererComponent(
      JTable table, Object o,
      boolean isSelected, boolean hasFocus,
      int row, int column) {

    // Superclass call first applies selection colors and default text; only the label is replaced
    // below.
    super.getTableCellRendererComponent(
        table, o,
        isSelected, hasFocus,
        row, column);

    if (o instanceof PendingActions) {
      PendingActions actions = (PendingActions) o;
      String actionsDesc = actions.describeWithPrefix(true, openTag, closeTag);
      this.setText(actionsDesc);
    }
    return this;
  }
}
