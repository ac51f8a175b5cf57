package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LimitedTextArea extends JTextArea {
    private static final Log log = LogFactory.getLog(LimitedTextArea.class);

    /**
     * Zero or negative means no limit. Nothing here sets this field, so a limit comes from
     * overriding getMaxLines.
     */
    private int maxLines = 0;

    /**
     * Swallows paste shortcuts on non-editable text components.
     */
    private final KeyAdapter keyGuard = new KeyAdapter() {
        public void keyPressed(final KeyEvent e) {
            Object target = e.getSource();
            if (target instanceof JTextComponent) {
                JTextComponent textComponent = (JTextComponent) target;
                if (!textComponent.isEditable()) {
                    // Ctrl+V and Shift+Insert are consumed only while the component is not
                    // editable.
                    if ((e.getKeyCode() == KeyEvent.VK_V && e.isControlDown()) ||
                            (e.getKeyCode() == KeyEvent.VK_INSERT && e.isShiftDown())) {
                        e.consume();
                    }
                }
            }
        }
    };

    public LimitedTextArea() {
        super();
        addKeyListener(keyGuard);
    }

    /**
     * Attempts to limit number of lines in this text area. If the number
     * of lines exceeds maxLines, the old lines will be erased.
     *
     * @param str string to add
     */
    public void append(final String str) {
        super.append(str);
        int lineCount = getLineCount();
        int limit = getMaxLines();
        if (limit > 0 && lineCount > limit) {
            try {
                int startOffset = getLineStartOffset(0);
                int endOffset = getLineEndOffset(lineCount - limit - 1);
                getDocument().remove(startOffset, endOffset - startOffset);
            } catch (BadLocationException e) {
                // If trimming fails, the appended text stays and only the error is logged.
                log.error("Failed to append string: " + e);
            }
        }
    }

    /**
     * An overridable value.
     *
     * @return max lines allowed to be displayed.
     */
    public int getMaxLines() {
        return maxLines;
    }

    /**
     * Always false, so this area is never a focus target.
     */
    public boolean isFocusable() {
        return false;
    }
}
