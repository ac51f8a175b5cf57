/*
 * Builds five fixed text styles that share the default font's family and size and differ only in
 * colour, bold and italic. Each public constant is made once by the private style helper.
 */
package app.ui;

import java.awt.Color;

import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 *   Collection of text styles the chat pane writes its lines in.
 */
public class FontStyles {

   public static final SimpleAttributeSet defaultStyle = style(Color.BLACK, false, false);
   public static final SimpleAttributeSet mutedStyle = style(Color.GRAY, false, false);
   public static final SimpleAttributeSet alternateStyle = style(new Color(0, 0, 128), false, false);
   public static final SimpleAttributeSet headingStyle = style(new Color(128, 0, 0), true, false);
   public static final SimpleAttributeSet italicStyle = style(Color.BLACK, false, true);

   private static SimpleAttributeSet style(Color color, boolean bold, boolean italic) {
      SimpleAttributeSet set = new SimpleAttributeSet();
      // Family and size are copied from Fonts.defaultFont when this class is initialised, so a
      // later change to that field does not reach these styles.
      StyleConstants.setFontFamily(set, Fonts.defaultFont.getFamily());
      StyleConstants.setFontSize(set, Fonts.defaultFont.getSize());
      StyleConstants.setForeground(set, color);
      StyleConstants.setBold(set, bold);
      StyleConstants.setItalic(set, italic);
      return set;
   }
}
