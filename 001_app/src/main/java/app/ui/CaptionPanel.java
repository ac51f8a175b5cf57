/*
 * Shows a caption label and an info label side by side on a transparent panel, both built from one
 * resource key base and drawn in the owner component's font. Mouse clicks anywhere on the panel
 * become ActionEvents for the registered listeners.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CaptionPanel extends JPanel {
	private final Component owner;
	private final JLabel caption;
	private final MessageLabel info;
	private Box row;

	public CaptionPanel(Component owner0, ComponentFactory factory, String baseKey) {
		owner = owner0;
		caption = factory.createLabel(baseKey + ".caption");
		info = factory.createLabelWidget(baseKey + ".info");
		caption.setFont(owner.getFont());
		info.setFont(owner.getFont());

		setLayout(new BorderLayout());
		setOpaque(false);
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent evt) {
				fireClick();
			}
		});

		// The gap between the labels is one space wide, measured with this panel's own font at
		// construction time, not the owner's.
		int space = getFontMetrics(getFont()).charWidth(' ');

		row = Box.createHorizontalBox();
		row.add(caption);
		row.add(Box.createHorizontalStrut(space));
		row.add(info);
		add(row, BorderLayout.CENTER);
	}

	public void setInfoText(String text) {
		info.setValue(text);
	}

	@Override
	public void paintComponent(Graphics g) {
		// Colours and the owner's font are copied into both labels on every paint, so later
		// changes to this panel's colours or to the owner's font show up without any extra call.
		caption.setBackground(getBackground());
		info.setBackground(getBackground());
		caption.setForeground(getForeground());
		info.setForeground(getForeground());
		caption.setFont(owner.getFont());
		info.setFont(owner.getFont());
		super.paintComponent(g);
	}

	public void addActionListener(ActionListener listener) {
		listenerList.add(ActionListener.class, listener);
	}

	public void removeActionListener(ActionListener listener) {
		listenerList.remove(ActionListener.class, listener);
	}

	public void fireClick() {
		ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_FIRST, null);
		Object[] listeners = listenerList.getListenerList();
		// The listener list stores class and listener in pairs, so the loop steps by two from the
		// end and notifies the most recently added listener first.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ActionListener.class) {
				((ActionListener) listeners[i + 1]).actionPerformed(e);
			}
		}
	}
}
