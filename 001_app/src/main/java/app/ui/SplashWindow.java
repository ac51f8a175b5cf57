/*
 * Shows a borderless window with a logo image above a one-line status label, framed by a black
 * line border. setStatus replaces the status text.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JWindow;

public class SplashWindow extends JWindow
{
    private JLabel logoLabel;
    private JLabel statusLabel;
    
    /**
     * Constructor for SplashWindow.
     */
    public SplashWindow()
    {
    	buildLayout();
    }

    private void buildLayout()
    {
        setBackground(ThemeColors.getBackgroundColor());

		// Starts as a single space, so the label already has text height when pack sizes the
		// window.
		statusLabel = new JLabel(" ");
		statusLabel.setFont(new Font("sansserif", Font.PLAIN, 12));
		statusLabel.setOpaque(false);
		statusLabel.setForeground(ThemeColors.getForegroundColor());

		ResourceLoader loader = ResourceLoader.getInstance();
		logoLabel = new JLabel(loader.getIcon("/ui/graphics/[opentable.jpg|opentable.png|gototable.gif]"));

		Box box = Box.createVerticalBox();
		box.setBorder(BorderFactory.createLineBorder(Color.black));
		box.add(logoLabel);
		box.add(statusLabel);

		setLayout(new BorderLayout());
		getContentPane().add(box, BorderLayout.CENTER);
		// Sizes the window to the preferred sizes of the logo and the label. It must run after
		// both are added.
		pack();
    }

	/**
	 * Sets the status display.
	 * 
	 * @param status The status text.
	 */
	public void setStatus(String status)
	{
		statusLabel.setText(status);
	}
}
