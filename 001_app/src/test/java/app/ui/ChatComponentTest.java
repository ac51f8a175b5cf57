/*
 * Drives ChatComponent on the Swing event thread with the shared fast DelayPreset and reads back
 * its text pane. The line limit drops the oldest lines, and with chat muted only system lines
 * stay, each led by a timestamp.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class ChatComponentTest {

    @After
    public void resetPreset() {
        // The tests change the shared fast preset, so it is reset after each one for the next
        // component built from it.
        DelayPreset.fastPreset().setChatDisabled(false);
        DelayPreset.fastPreset().setTimestampEnabled(false);
    }

    @Test
    public void theOldestLinesGoPastTheLineLimit() throws Exception {
        final ChatComponent chat = new ChatComponent(DelayPreset.fastPreset(), true);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                for (int i = 0; i <= 150; i++) {
                    chat.appendMessage(new StyledText("line " + i, i % 2 == 0 ? MessageStyle.PLAYER : MessageStyle.SYSTEM));
                }
            }
        });
        assertEquals(150, chat.getLineCount());
        assertTrue(text(chat).startsWith("line 1\nline 2\n"));
        assertTrue(text(chat).endsWith("\nline 150"));
    }

    @Test
    public void mutedChatKeepsSystemLinesAndTimestampsLeadTheLine() throws Exception {
        DelayPreset.fastPreset().setChatDisabled(true);
        DelayPreset.fastPreset().setTimestampEnabled(true);
        final ChatComponent chat = new ChatComponent(DelayPreset.fastPreset(), true);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                chat.appendMessage(new StyledText("ann: hi", MessageStyle.PLAYER));
                chat.appendMessage(new StyledText("Dealer: ann", MessageStyle.SYSTEM));
            }
        });
        // The player line is muted and only the system line remains; the message argument shows
        // the actual text if the pattern fails.
        assertTrue(text(chat), text(chat).matches("\\d\\d:\\d\\d:\\d\\d Dealer: ann"));
    }

    private static String text(ChatComponent chat) {
        // The component's first child is a scroll pane whose view is the text pane.
        return ((JTextPane) ((JScrollPane) chat.getComponent(0)).getViewport().getView()).getText();
    }
}
