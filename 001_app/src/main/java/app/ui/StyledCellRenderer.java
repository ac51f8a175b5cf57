/*
 * Renders cells that hold a StyledValue. The wrapped value is unwrapped for the normal text
 * rendering, then the color and boldness that the StyledValue explicitly set are applied. Other
 * values render exactly as in DefaultTableCellRenderer.
 */
package app.ui;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class StyledCellRenderer extends DefaultTableCellRenderer {

   private static final Font boldFont = new Font("Dialog",Font.BOLD,11);
   private static final Font plainFont = new Font("Dialog",Font.PLAIN,11);


  public Component getTableCellRendererComponent(JTable table,
                                                 Object value,
						 boolean isSelected,
						 boolean hasFocus,
						 int row,
						 int column) {
     Object nativeValue = value;
     if (value instanceof StyledValue) {
         nativeValue = ((StyledValue) value).getValue();
     } 
     // The superclass resets foreground and font from the table on every call, so the styling
     // below must come after this call to take effect.
     super.getTableCellRendererComponent(table,nativeValue,isSelected,hasFocus,row,column);
     if (value instanceof StyledValue) {
         StyledValue sValue = (StyledValue) value;
         if (sValue.isColorSet()) {
             setForeground(sValue.getColor());
         }
         // The font is changed only when boldness was set explicitly. Otherwise the table's font
         // stays.
         if (sValue.isBoldSet()) {
             if (sValue.isBold()) {
                 setFont(boldFont);
             } else {
                 setFont(plainFont);
             }
         }
     } 
     return this;
  }
}
