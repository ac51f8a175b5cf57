/*
 * Horizontal toolbar panel fixed at 22 pixels tall: the constructor installs a ToolbarLayout and
 * size bounds, and addButton puts each button on the panel while also keeping it in its own list
 * and count.
 */
package app.ui;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

/**
 * Toolbar panel holding a set of buttons, laid out by a ToolbarLayout.
 */
public class ButtonToolbar extends JPanel {

	private List buttons = new ArrayList();

	private int buttonCount = 0;

	public ButtonToolbar() {
		setLayout(new ToolbarLayout());
		final int BUTTON_HEIGHT = 22;
		setMinimumSize(new Dimension(0, BUTTON_HEIGHT));
		setMaximumSize(new Dimension(2000, BUTTON_HEIGHT));
		setPreferredSize(new Dimension(525, BUTTON_HEIGHT));
	}

	public void addButton(AbstractButton button) {
		// Width is left unbounded so the layout can stretch the button, but its height is capped
		// at the bar's 22 pixels.
		button.setMaximumSize(new Dimension(Integer.MAX_VALUE, 22));
		
		super.add(button);
		buttons.add(button);
		button.repaint();
		buttonCount++;
	}

}
