package app.ui;

import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.JDialog;

/**
 * A dialog of the client with a title, whose content is given a size.
 */
public class MessageDialog extends JDialog {

	public MessageDialog(Frame owner, String title) {
		super(owner, title);
	}

	/** The content pane's size, which pack() keeps. */
	public void setContentSize(int width, int height) {
		getContentPane().setPreferredSize(new Dimension(width, height));
	}
}
