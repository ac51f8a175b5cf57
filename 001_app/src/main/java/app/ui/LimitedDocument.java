package app.ui;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A document that does not allow text of more than 100 characters in length.
 * Beeps instead of inserting as applicable.
 */
public class LimitedDocument extends PlainDocument {

	public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
		// The whole insertion is refused, not truncated. For example, 95 characters plus a
		// 6-character paste beeps and inserts nothing, while an insertion reaching exactly 100 is
		// allowed.
		if (getLength() + text.length() > 100) {
			Toolkit.getDefaultToolkit().beep();
		} else {
			super.insertString(offset, text, attributes);
		}
	}
}
