package app.ui;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text field that takes only a decimal number: digits, at most the set number of decimals, and a leading minus
 * sign when signs are allowed.
 */
public class DecimalTextField extends JTextField {
   private int decimals;
   private boolean signAllowed;

   public DecimalTextField() {
      setDocument(new PlainDocument() {
         public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
            String current = getText(0, getLength());
            if (isNumber(current.substring(0, offset) + text + current.substring(offset))) {
               super.insertString(offset, text, attributes);
            }
         }
      });
   }

   public void setDecimals(int decimals) {
      this.decimals = decimals;
   }

   public void setSignAllowed(boolean signAllowed) {
      this.signAllowed = signAllowed;
   }

   private boolean isNumber(String text) {
      String pattern = (signAllowed ? "-?" : "") + "\\d*" + (decimals > 0 ? "(\\.\\d{0," + decimals + "})?" : "");
      return text.matches(pattern);
   }
}
