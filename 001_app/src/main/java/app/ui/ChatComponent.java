package app.ui;

import com.welnebex.poker.client.resources.Configuration;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.geom.Rectangle2D;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Represents a message text area of a game view.
 */
public class ChatComponent extends JComponent {
	private static final Log log = LogFactory.getLog(ChatComponent.class);

	/**
	 * Holds chat text.
	 */
	private DefaultStyledDocument document;

	/**
	 * Used to both show the text, and initiate scroll actions.
	 */
	private JTextPane messagePane = null;

	/**
	 * Text field to input chat messages.
	 */
	private JTextField inputField = null;

	/**
	 * Handles restoring scrolled down meaning of a text component when a new
	 * content is added.
	 */
	private ScrollBarAutoScroller scrollHelper;

	/**
	 * The settings the chat view is built from.
	 */
	private DelayPreset owner;

	private int maxLines;
	private boolean acceptsMessages = true;
	private Rectangle bounds;

	/**
	 * maxLines comes from owner.getDelay(). The input field exists only when hasInput is true, so
	 * every input method below does nothing, or returns null, without it.
	 */
	public ChatComponent(DelayPreset owner, boolean hasInput) {
		this.owner = owner;
		document = new DefaultStyledDocument();
		maxLines = owner.getDelay();

		setLayout(new BorderLayout());

		messagePane = new JTextPane();
		messagePane.setEditable(false);
		messagePane.setAutoscrolls(true);
		messagePane.setName("messageArea");

		document = new DefaultStyledDocument();
		messagePane.setDocument(document);

		//
		// Slightly narrower scrollbar.
		//

		JScrollBar scrollBar = new JScrollBar();
		Dimension prefSize = scrollBar.getPreferredSize();
		// The width is scaled to 68 percent and truncated. For example, a preferred width of 17
		// becomes (int) 11.56 = 11 pixels, and the height is kept.
		scrollBar.setPreferredSize(new Dimension((int) (prefSize.width * 0.68), prefSize.height));
		// The auto-scroller is bound to this same scrollbar instance, which the scroll pane
		// installs below.
		scrollHelper = new ScrollBarAutoScroller(scrollBar);

		JScrollPane messageScroll = new JScrollPane(messagePane, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		messageScroll.setVerticalScrollBar(scrollBar);
		messageScroll.setWheelScrollingEnabled(true);

		add(messageScroll, BorderLayout.CENTER);

		if (hasInput) {
			//
			// Input field two pixels lower than its preferred height.
			//

			inputField = new JTextField();
			// LimitedDocument caps typed input at 100 characters.
			inputField.setDocument(new LimitedDocument());
			inputField.setFont(new Font("sansserif", Font.PLAIN, 10)); 
			// The field starts disabled until setInputEnabled(true) is called.
			inputField.setEnabled(false);
			Dimension size = inputField.getPreferredSize();
			inputField.setPreferredSize(new Dimension(size.width, size.height - 2));

			inputField.setBackground(StyleKey.colorOf(StyleKey.TABLE_CHAT_FIELD_BACKGROUND));
			inputField.setForeground(StyleKey.colorOf(StyleKey.TABLE_CHAT_FIELD_FOREGROUND));
			inputField.setCaretColor(StyleKey.colorOf(StyleKey.TABLE_CHAT_FIELD_FOREGROUND));
			add(inputField, BorderLayout.SOUTH);
		}
	}

    public void applyConfiguration(Configuration configuration) {
        bounds = configuration.getRectangle("bounds");
        this.setBounds(bounds);
    }

	/**
	 * Set the text that should be accepted.
	 * 
	 * @param accepts
	 *            true to accept all text.
	 */
	public void setAcceptsMessages(boolean accepts) {
		acceptsMessages = accepts;
	}

	/**
	 * Pops a line off the top of document if there are too many lines in the
	 * document. Adds the message to the chat pane. Filters the message.
	 * Displays the time of the message
	 */
	public void appendMessage(StyledText messageIn) {
		// SYSTEM messages bypass all three checks below. Any other message must pass the
		// chat-disabled, accept and skin checks to be shown.
		if (messageIn.getContext() != MessageStyle.SYSTEM) {
			if (owner.isChatDisabled()){ // Non-system text is disabled
				return ;
			}
			if (!acceptsMessages) {
				return;
			}

			// Only messages matching the configured skin are shown
			if (!messageIn.getStyle().matches(BrandingResources.getInstance().getBrandingProperty(TrademarkKeys.SKIN))) {
				return;
			}
		}

		/*
		 * Insert the text of the message
		 */

		SimpleAttributeSet aset = FontStyles.defaultStyle;

		// Prefix a timestamp when enabled
		if (owner.isTimestampEnabled()){
			// The timestamp is applied before the context is read. The new StyledText keeps the
			// same context.
			messageIn = withTimestamp(messageIn);
		}

		// CUSTOM, and any context not listed here, keeps the default style.
		MessageStyle context = messageIn.getContext();
		if (context == MessageStyle.PLAYER || context == MessageStyle.NORMAL) {
			aset = FontStyles.defaultStyle;
		} else if (context == MessageStyle.OBSERVER) {
			aset = FontStyles.mutedStyle;
		} else if (context == MessageStyle.SYSTEM) {
			aset = FontStyles.alternateStyle;
		} else if (context == MessageStyle.IMPORTANT) {
			aset = FontStyles.headingStyle;
		} else if (context == MessageStyle.ITALIC) {
			aset = FontStyles.italicStyle;
		}

		// Write the new text
		String msgText = messageIn.getText().trim();
		// The text is trimmed first, so a whitespace-only message adds no line and causes no
		// scroll. With timestamps on, the prefix alone keeps it non-empty.
		if (msgText.length() > 0) {
			appendLine(msgText, aset);
			scrollHelper.restoreScroll(); // Enforce chat scrolls
		}
	}

	/*
	 * Returns the number of lines in the TextDocument
	 */
	public int getLineCount() {
		// The root always has at least one paragraph, so lines - 1 is a valid index. An empty
		// document has a single paragraph of length 1 and counts as 0 lines.
		Element root = document.getDefaultRootElement();
		int lines = root.getElementCount();

		// The last element may be an empty paragraph; it is not counted
		Element lastElt = root.getElement(lines - 1);
		// A paragraph of length 1 holds only its newline.
		if (lastElt.getEndOffset() - lastElt.getStartOffset() > 1) {
			return lines;
		}
		return lines - 1;
	}

	/* 
	 * Handles multi-threading, maximum line count changes,
	 * and dynamic font styling
	 */
	private void appendLine(String line, SimpleAttributeSet attrs) {
		// Calls off the event dispatch thread are re-posted onto it
		if (!SwingUtilities.isEventDispatchThread()) {
			// Off the event thread, the line is queued and this call returns at once. The text is
			// appended later, when the Runnable runs on the event thread.
			SwingUtilities.invokeLater(new Runnable() {
				private String text = line;
				private SimpleAttributeSet attributes = attrs;

				public void run() {
					appendLineOnEventThread(ChatComponent.this, text,
							attributes);
				}
			});
			log.error("Calls to ChatComponent using wrong thread");
			return;
		}

		if (attrs != null && line != null) {
			try {
				// A separator is written only between lines, so the document never begins with a
				// newline.
				if (document.getLength() > 0) {
					document.insertString(document.getLength(), "\n", attrs);
				}
				document.insertString(document.getLength(), line, attrs);

				// If there is now too much text, remove the top line(s)
				int mod = 0;
				// Whole paragraphs are removed from the top until the count is back within
				// maxLines. Each pass removes one paragraph together with its newline. The min
				// keeps the removal inside the document when only the final paragraph remains.
				while (getLineCount() > maxLines) {
					Element line1 = document.getParagraphElement(0);
					mod = Math.min(document.getLength(), line1.getEndOffset())
							- line1.getStartOffset();
					document.remove(line1.getStartOffset(), mod);
				}

				// Apply the default font
				Style style = document.getStyle("default");
				StyleConstants.setFontFamily(style, "serif");
				StyleConstants.setFontSize(style, 6);

			} catch (BadLocationException e) {
				// On a bad offset the trace is printed and this line is dropped.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Prefixes the message text with the current time.
	 */
	private StyledText withTimestamp(StyledText input) {
		// A new formatter is built on every call. It uses the 24-hour clock in the default time
		// zone, e.g. "14:05:09 hello".
		SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
		Calendar cal = Calendar.getInstance();
		StringBuffer buff = new StringBuffer();
		buff.append(df.format(cal.getTime())).append(" ");
		buff.append(input.getText());
		return new StyledText(buff.toString(), input.getContext());
	}

	/**
	 * Return the text in the input area.
	 */
	public String getInputText() {
		// Returns null when the component was built without an input field.
		return (inputField == null) ? null : inputField.getText();
	}

	public void setInputText(String text) {
		if (inputField != null) {
			inputField.setText(text);
		}
	}

	public void addInputListener(ActionListener listener) {
		if (inputField != null) {
			inputField.addActionListener(listener);
		}
	}

	public void setInputEnabled(boolean b) {
		if (inputField != null) {
			inputField.setEnabled(b);
		}
	}


	public void setInputToolTip(String text) {
		if (inputField != null) {
			inputField.setToolTipText(text);
		}
	}

	/**
	 * bounds is set only by applyConfiguration, so that must run first. For example,
	 * (10,20,300,100) at scale 1.5 becomes (15,30,450,150); getBounds rounds outward to the
	 * enclosing integer rectangle.
	 */
	public void scaleBounds(double scale) {
		Rectangle2D r = new Rectangle2D.Double(bounds.x * scale, bounds.y
				* scale, bounds.width * scale, bounds.height * scale);
		setBounds(r.getBounds());
	}

	/**
	 * This is the entry point for the Runnable posted by appendLine. By the time it runs, it is on
	 * the event thread, so the append happens directly.
	 */
	public static void appendLineOnEventThread(ChatComponent chat,
			String line, SimpleAttributeSet attrs) {
		chat.appendLine(line, attrs);
	}
}
