package app.ui;

import java.text.MessageFormat;

import javax.swing.JLabel;

/**
 * A Swing {@link JLabel} whose text can be formatted from a
 * {@link MessageFormat} pattern and a single value.
 * If no pattern is set, the plain text is returned.
 *
 */
public class MessageLabel extends JLabel {
    private Object[] arguments = null;
    private String pattern = null;

    /**
     * The value becomes both argument {0} for the pattern and the plain text.
     */
    public void setValue(String value) {
        arguments = new Object[]{value};
        setText(value);
    }

    public void setPattern(String value) {
        pattern = value;
    }

    /**
     * Formats on every call. Before setValue the arguments are null, and MessageFormat then leaves
     * placeholders such as {0} as written.
     */
    public String getText() {
        if (pattern != null)
            return MessageFormat.format(pattern, arguments);
        else
            return super.getText();
    }

}
