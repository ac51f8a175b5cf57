package app.ui;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The hand-history viewer: the user's hands, newest first, and the text of the hand chosen in the list.
 */
public class HandHistoryFrame extends JFrame implements Displayable {
	private final HandHistoryModel model;
	private final JList hands = new JList();
	private final JTextArea text = new JTextArea(24, 64);

	public HandHistoryFrame(final HandHistoryModel model) {
		super(HandHistoryMessages.getMessage("HandHistoryFrame.0"));
		this.model = model;
		hands.setFixedCellWidth(80);
		text.setEditable(false);
		text.setFont(new Font("Monospaced", Font.PLAIN, 12));
		getContentPane().add(new JScrollPane(new ListPanel(hands, new StringHandler() {
			public void handle(String hand) {
				if (hand != null) {
					model.selectHand(hand);
					text.setText(model.getSelectedHand());
					text.setCaretPosition(0);
				}
			}
		})), BorderLayout.WEST);
		getContentPane().add(new JScrollPane(text), BorderLayout.CENTER);
		model.addListener(this);
		model.setDisplayLimit(-1);
		pack();
	}

	/** The model's list of hands changed (type 1); a list that was empty takes its width now. */
	public void handleEvent(Object event) {
		if (((KeyedValue) event).getType() == 1) {
			hands.setListData(model.getVisibleHands().toArray());
			((JComponent) getContentPane()).revalidate();
		}
	}
}
