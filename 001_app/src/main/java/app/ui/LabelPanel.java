/*
 * Holds labels at fixed pixel positions given by the caller, with no layout manager to move them.
 */
package app.ui;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel with absolutely positioned labels.
 */
public class LabelPanel extends JPanel {

    public LabelPanel(int width, int height) {
		setLayout(null);
		setSize(width, height);
		setPreferredSize(new Dimension(width, height));
        setVisible(true);	
    }

	public void addLabel(int x, int y, String text) {
		JLabel label = new JLabel(text);
		// Each label is 999 wide and 30 high, so text longer than 999 pixels is cut off.
		label.setBounds(x, y, 999, 30);
		label.setForeground(Color.black);
		add(label);
    }
}
