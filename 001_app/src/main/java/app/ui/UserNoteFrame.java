/*
 * Shows one note at a time from noteStore, picked with noteSelector, with a type combo box and an
 * editor limited to 500 characters. open fills the selector and shows a note; switching notes
 * first writes any pending edits under the old key. The typeChanged and documentChanged flags
 * record unsaved edits and are reset by savePendingChanges and applyNote. Closing or the save
 * button writes pending edits, calls noteStore.remove(null) and hides the frame. Resizing
 * subtracts the window chrome measured at construction and lays the parts out again inside the
 * logo panel.
 */
package app.ui;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Set;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Frame for viewing and editing user notes.
 */
public class UserNoteFrame extends GameFrame {

	public static final String titleKey = UiMessages.getMessage("UserNoteFrame.2");
	public static final String helpKey = UiMessages.getMessage("UserNoteFrame.3");
	private ResourceRegistry noteStore;
	private LogoPanel frame;
	private JComboBox noteSelector;
	private JComboBox typeBox;
	private JPanel placeholderPanel;
	private JScrollPane editorScroll;
	private LimitedTextArea editor;
	private JButton applyButton;
	private JButton saveButton;
	private JButton cancelButton;
	private boolean typeChanged;
	private boolean documentChanged;
	private String currentNoteKey;
	/**
	 * Difference between the window size and the logo panel's content size, measured once after
	 * the first full pack.
	 */
	private int chromeWidth, chromeHeight;
	/**
	 * Window size recorded at the end of resizeFrame, used to ignore resize events that change
	 * nothing.
	 */
	private int lastWidth, lastHeight;

	public UserNoteFrame(ResourceRegistry noteStore) {
		super(true);
		this.noteStore = noteStore;
		getContentPane().setLayout(new FlowLayout());
		pack();
		setResizable(true);
		createFrame(UiMessages.getMessage("UserNoteFrame.4"));
		createButtons();
		createEditor();
		// The components must all exist before initFrame adds them and before layoutComponents
		// positions them.
		createComboBoxes();
		createPlaceholderPanel();
		initFrame();
		setContentPane(frame);
		layoutComponents();
		pack();
		// Example: a packed window 310 wide around a 295 wide content panel gives chromeWidth 15,
		// so a later resize to 410 sizes the panel to 395.
		chromeWidth = getWidth() - frame.getContentPanel().getWidth();
		chromeHeight = getHeight() - frame.getContentPanel().getHeight();
		typeChanged = false;
		documentChanged = false;

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent event) {
				savePendingChanges();
				noteStore.remove(null);
				UserNoteFrame.this.setVisible(false);
			}
		});

		addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent event) {
				if (event.getID() == ComponentEvent.COMPONENT_RESIZED) {
					int width = event.getComponent().getWidth();
					int height = event.getComponent().getHeight();
					// Skips events whose size matches the one recorded by resizeFrame, so the
					// event caused by its own pack does not start another resize.
					if (UserNoteFrame.this.lastWidth != width
							|| UserNoteFrame.this.lastHeight != height) {
						resizeFrame(width, height);
					}
				}
			}
		});
	}

	private void initFrame() {
		Container container = frame.getContentPanel();
		container.removeAll();
		container.add(noteSelector);
		container.add(typeBox);
		container.add(editorScroll);
		container.add(placeholderPanel);
		container.add(applyButton);
		container.add(saveButton);
		container.add(cancelButton);
	}

	private void createFrame(String title) {
		frame = new LogoPanel();
		frame.setText(title);
		frame.setSize(295, 200);
		frame.setSizeIncludingLogo(295, 200);
	}

	private void createPlaceholderPanel() {
		placeholderPanel = new JPanel() {
			public void paintComponent(Graphics g) {
				String s = UiMessages.getMessage("UserNoteFrame.14");
				int w = g.getFontMetrics().stringWidth(s);
				int d = g.getFontMetrics().getDescent();
				int fh = g.getFontMetrics().getHeight();
				// Centers the message: the top of the text box is (height - fh) / 2 and the
				// baseline sits fh - d below it. With height 127, fh 16 and d 4, that gives 55 +
				// 12 = 67.
				g.drawString(s, (getWidth() - w) / 2, (getHeight() - fh) / 2 + fh - d);
			}
		};
		// Takes the editor's place and size; it is shown instead of the editor when the note is
		// not CURRENT.
		placeholderPanel.setLocation(5, 31);
		placeholderPanel.setVisible(false);
	}

	private void createButtons() {
		applyButton = new JButton(UiMessages.getMessage("UserNoteFrame.5"));
		applyButton.setBackground(ThemeColors.getHighlightColor());
		applyButton.setForeground(ThemeColors.getShadowColor());
		applyButton.setMargin(new Insets(2, 2, 2, 2));
		applyButton.setSize(90, 30);
		// The same source dispatch is attached to all three buttons and both combo boxes, and the
		// event's source picks the branch. The apply branch deletes the shown note's entry from
		// noteStore.
		applyButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				if (event.getSource() == saveButton) {
					savePendingChanges();
					noteStore.remove(null);
					UserNoteFrame.this.setVisible(false);
				} else if (event.getSource() == cancelButton) {
					noteStore.remove(null);
					UserNoteFrame.this.setVisible(false);
				} else if (event.getSource() == applyButton) {
					saveCurrentNote();
					noteStore.remove(null);
					UserNoteFrame.this.setVisible(false);
				} else if (event.getSource() == noteSelector) {
					String key = (String) noteSelector.getSelectedItem();
					switchNote(key);
				} else if (event.getSource() == typeBox) {
					typeChanged = true;
				}
			}
		});
		saveButton = new JButton(UiMessages.getMessage("UserNoteFrame.6"));
		saveButton.setBackground(ThemeColors.getHighlightColor());
		saveButton.setForeground(ThemeColors.getShadowColor());
		saveButton.setMargin(new Insets(0, 0, 0, 0));
		saveButton.setSize(60, 30);
		saveButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				if (event.getSource() == saveButton) {
					savePendingChanges();
					noteStore.remove(null);
					UserNoteFrame.this.setVisible(false);
				} else if (event.getSource() == cancelButton) {
					noteStore.remove(null);
					UserNoteFrame.this.setVisible(false);
				} else if (event.getSource() == applyButton) {
					saveCurrentNote();
					noteStore.remove(null);
					UserNoteFrame.this.setVisible(false);
				} else if (event.getSource() == noteSelector) {
					String key = (String) noteSelector.getSelectedItem();
					switchNote(key);
				} else if (event.getSource() == typeBox) {
					typeChanged = true;
				}
			}
		});
		cancelButton = new JButton(UiMessages.getMessage("UserNoteFrame.7"));
		cancelButton.setBackground(ThemeColors.getHighlightColor());
		cancelButton.setForeground(ThemeColors.getShadowColor());
		cancelButton.setMargin(new Insets(0, 0, 0, 0));
		cancelButton.setSize(60, 30);
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				if (event.getSource() == saveButton) {
					savePendingChanges();
					noteStore.remove(null);
					UserNoteFrame.this.setVisible(false);
				} else if (event.getSource() == cancelButton) {
					noteStore.remove(null);
					UserNoteFrame.this.setVisible(false);
				} else if (event.getSource() == applyButton) {
					saveCurrentNote();
					noteStore.remove(null);
					UserNoteFrame.this.setVisible(false);
				} else if (event.getSource() == noteSelector) {
					String key = (String) noteSelector.getSelectedItem();
					switchNote(key);
				} else if (event.getSource() == typeBox) {
					typeChanged = true;
				}
			}
		});
	}

	private void createComboBoxes() {
		noteSelector = new JComboBox(new DefaultComboBoxModel());
		noteSelector.setSize(140, 20);
		noteSelector.setLocation(5, 5);
		noteSelector.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				if (event.getSource() == saveButton) {
					savePendingChanges();
					noteStore.remove(null);
					UserNoteFrame.this.setVisible(false);
				} else if (event.getSource() == cancelButton) {
					noteStore.remove(null);
					UserNoteFrame.this.setVisible(false);
				} else if (event.getSource() == applyButton) {
					saveCurrentNote();
					noteStore.remove(null);
					UserNoteFrame.this.setVisible(false);
				} else if (event.getSource() == noteSelector) {
					String key = (String) noteSelector.getSelectedItem();
					switchNote(key);
				} else if (event.getSource() == typeBox) {
					typeChanged = true;
				}
			}
		});

		typeBox = new JComboBox(new DefaultComboBoxModel());
		typeBox.setSize(140, 20);
		typeBox.setLocation(150, 5);
		typeBox.addItem(UiMessages.getMessage("UserNoteFrame.8"));
		typeBox.addItem(UiMessages.getMessage("UserNoteFrame.9"));
		typeBox.addItem(UiMessages.getMessage("UserNoteFrame.10"));
		typeBox.addItem(UiMessages.getMessage("UserNoteFrame.11"));
		typeBox.addItem(UiMessages.getMessage("UserNoteFrame.12"));
		typeBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				if (event.getSource() == saveButton) {
					savePendingChanges();
					noteStore.remove(null);
					UserNoteFrame.this.setVisible(false);
				} else if (event.getSource() == cancelButton) {
					noteStore.remove(null);
					UserNoteFrame.this.setVisible(false);
				} else if (event.getSource() == applyButton) {
					saveCurrentNote();
					noteStore.remove(null);
					UserNoteFrame.this.setVisible(false);
				} else if (event.getSource() == noteSelector) {
					String key = (String) noteSelector.getSelectedItem();
					switchNote(key);
				} else if (event.getSource() == typeBox) {
					typeChanged = true;
				}
			}
		});
	}

	private void createEditor() {
		editor = new FocusableComponent();
		editor.setBackground(Color.white);
		editor.setForeground(Color.black);
		editor.setWrapStyleWord(true);

		editor.setLineWrap(false);
		editor.setBorder(new EmptyBorder(2, 2, 2, 2));
		editor.setEditable(true);
		editor.setDocument(new PlainDocument() {

			// An insert that would go past 500 characters is dropped whole with a beep, not cut
			// down; 495 existing characters plus a 10 character paste inserts nothing.
			private final int maxLength = 500;   // maximum 500 characters

			public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
				if (getLength() + text.length() > maxLength) {
					Toolkit.getDefaultToolkit().beep();
				} else {
					super.insertString(offset, text, attributes);
				}
			}
		});
		editorScroll = new JScrollPane(editor);
		editorScroll.setLocation(5, 31);
		editorScroll.setVisible(false);

		// Listens on the document set just above; any change, including the setText in applyNote,
		// marks the note as edited.
		editor.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent event) {
				documentChanged = true;
			}

			public void removeUpdate(DocumentEvent event) {
				documentChanged = true;
			}

			public void changedUpdate(DocumentEvent event) {
				documentChanged = true;
			}
		});
	}

	private Envelope currentNote() {
		return new Envelope(typeBox.getSelectedIndex(), editor.getText());
	}

	private boolean hasUnsavedChanges() {
		return typeChanged || documentChanged;
	}

	private void savePendingChanges() {
		// Nothing is written unless an edit flag is set; the note is stored under currentNoteKey,
		// which is still null until a note has been switched to.
		if (hasUnsavedChanges()) {
			Envelope note = currentNote();
			noteStore.put(currentNoteKey, note);
			typeChanged = false;
			documentChanged = false;
		}
	}

	private void switchNote(String key) {
		if ((key == null)) {
			return;
		}
		// Choosing the note already shown does nothing, so it is not reloaded and its edits are
		// not lost.
		if ((currentNoteKey != null) && currentNoteKey.equals(key)) {
			return;
		}
		// This must run before currentNoteKey is reassigned so pending edits go to the note being
		// left.
		savePendingChanges();
		applyNote(noteStore.find(key));
		setTitle(UiMessages.getMessage("UserNoteFrame.13") + key);
		this.currentNoteKey = key;
	}

	private void saveCurrentNote() {

		noteStore.remove(currentNoteKey);
	}

	private void layoutComponents() {
		int width = frame.getContentPanel().getWidth();
		int height = frame.getContentPanel().getHeight();
		// The editor leaves a 5 pixel margin on each side, 32 pixels above for the combo boxes and
		// 41 below for the buttons. Example: a 295 by 200 content panel gives a 285 by 127 editor,
		// buttons at y 165, save at x 160 and cancel at x 230.
		editorScroll.setSize(width - 10, height - 32 - 41);
		editorScroll.setPreferredSize(new Dimension(width - 10, height - 32 - 41));
		placeholderPanel.setSize(editorScroll.getSize());
		placeholderPanel.setPreferredSize(editorScroll.getSize());
		applyButton.setLocation(5, height - 35);
		saveButton.setLocation(width - 60 - 10 - 65, height - 35);
		cancelButton.setLocation(width - 65, height - 35);
	}

	private void resizeFrame(int width, int height) {
		// Sizes the logo panel to the new window size minus the chrome, then recomputes positions
		// and packs.
		frame.setSize(width - chromeWidth, height - chromeHeight);
		frame.setSizeIncludingLogo(width - chromeWidth, height - chromeHeight);
		layoutComponents();
		editorScroll.invalidate();
		editor.invalidate();
		UserNoteFrame.this.invalidate();
		UserNoteFrame.this.pack();
		repaint();
		lastWidth = getWidth();
		lastHeight = getHeight();
	}

	private void setNoteKeys(Set keys, String currentKey) {
		// The index found below matches the toArray order only because both walk the same
		// unchanged set; if currentKey is absent, the model keeps its default selection. Changing
		// the selection fires noteSelector's listener, which may already call switchNote.
		DefaultComboBoxModel model = new DefaultComboBoxModel(keys.toArray());
		noteSelector.setModel(model);
		int index = 0;
		for (String s : (Set<String>) keys) {
			if (((String) s).equals(currentKey)) {
				noteSelector.setSelectedIndex(index);
				break;
			}
			index++;
		}
	}

	private void applyNote(Envelope note) {
		// Setting the type can fire typeBox's listener and set typeChanged, and setText marks the
		// document changed; both flags are cleared at the end so loading a note never counts as an
		// edit.
		typeBox.setSelectedIndex(note.getSlot());
		if (note.getStatus() == NoteStatus.CURRENT) {
			editor.setText(note.getLabel());
			editor.setEditable(true);
			editorScroll.setVisible(true);
			editor.setCaretPosition(0);
			placeholderPanel.setVisible(false);
		} else if (note.getStatus() == NoteStatus.UNKNOWN) {
			editor.setEditable(false);
			editorScroll.setVisible(false);
			placeholderPanel.setVisible(true);
		} else if (note.getStatus() == NoteStatus.LOADING) {
			editor.setEditable(false);
			editorScroll.setVisible(false);
			placeholderPanel.setVisible(true);
		}
		documentChanged = false;
		typeChanged = false;
	}

	public void open(final String noteKey, final Set noteKeys, final Envelope note) {
		// Runs itself again on the event thread when called from elsewhere, since it changes Swing
		// components.
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					open(noteKey, noteKeys, note);
				}
			});
		} else {
			setNoteKeys(noteKeys, noteKey);
			switchNote(noteKey);
			// Applied after switchNote so the given envelope replaces whatever switchNote loaded
			// from noteStore.
			applyNote(note);
			setVisible(true);
		}
	}

	/**
	 * Refreshes the frame, but only if the given key is the displayed note.
	 */
	public void refresh(final String noteKey) {
		if (currentNoteKey != null) {
			if (!SwingUtilities.isEventDispatchThread()) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						refresh(noteKey);
					}
				});
			} else {
				// Checked again because the displayed note can change between the first check and
				// the queued run.
				if ((currentNoteKey == null) || currentNoteKey.equals(noteKey)) {

					applyNote(noteStore.find(noteKey));
				}
			}
		}
	}
}
