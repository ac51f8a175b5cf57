/*
 * An undecorated window, held as a single shared instance, that shows a background image, an info
 * label, a progress bar with painted text and Retry and Cancel buttons at fixed pixel positions.
 * getInstance builds it once with an optional JFrame or JWindow owner. The buttons are the static
 * RETRY and CANCEL components, so an outside listener added through installActionListener can tell
 * them apart by comparing event sources with those constants. setActivity, setInfo and
 * updateProgress may be called from any thread. Off the event thread they queue a call to
 * themselves with invokeLater and apply the change there.
 */
package updater;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Splash window shown to the user while connecting.
 */
public class Splash extends JWindow implements ActionListener
{
    /**
     * Created when the class loads and set up by createButtons. Because they are static, every
     * Splash built by this class adds these same two button objects.
     */
    public static final Component RETRY = new JButton();
    public static final Component CANCEL = new JButton();
    private static final String IM_BACKGROUND = "/ui/graphics/updatesplash.gif";
	/**
	 * Set by the first getInstance call and returned unchanged by all later calls.
	 */
	private static JWindow splash;
    private JProgressBar progressBar;
    private JButton bRetry;
    private JButton bCancel;
    private JLabel pic;
    private JLabel info;

    /**
	 * Constructors; the owner may be a <code>JFrame</code> or a <code>JWindow</code>.
	 */
    protected Splash()
    {
        super();
        initialize();
    }
    protected Splash(JFrame owner)
    {
        super(owner);
        initialize();
    }
    protected Splash(JWindow owner)
    {
        super(owner);
        initialize();
    }
	/**
	 * @param 	ae 	java.awt.event.ActionEvent
	 */
    public void actionPerformed(java.awt.event.ActionEvent ae)
    {
        // Determine what the source is.
        Object source = ae.getSource();

        if (source == bRetry)
        {
            Runnable r = new Runnable() { public void run() {
            }};
            Thread thread = new Thread(r, "Connection Thread");
            thread.start();
        }
        else if (source == bCancel)
        {
			// The default listener ends the JVM with status 0 at once.
			System.exit(0);
        }
    }
    private void	createBackground(ImageIcon ic)
    {
		// put up the splash screen
        pic = new JLabel(ic);
        pic.setBorder(BorderFactory.createLineBorder(Color.black));
        // The label matches the icon's size, while the window is 200 pixels high, so any part of
        // the image below 200 pixels falls outside the window.
        pic.setSize(ic.getIconWidth(), ic.getIconHeight());
        pic.setLocation(0, 0);
        // It is added after the label, buttons and bar, so it sits at the highest index in the
        // null-layout pane and is painted beneath them.
        getContentPane().add(pic);

    }
    private void	createButtons()
    {
		// Retry connection button
        bRetry = (JButton)Splash.RETRY;
        // The cast holds because RETRY is declared as Component but built as a JButton.
        bRetry.setText("Retry connection");
        bRetry.setBackground(new Color(204, 204, 204));
        bRetry.setForeground(Color.black);
        bRetry.setSize(110, 36);
        // Retry spans y 117 to 153 and Cancel spans y 158 to 194, so both fit inside the 200-pixel
        // window height.
        bRetry.setLocation(235, 117);
        bRetry.setMargin(new Insets(2, 2, 2, 2));

		// Cancel Button
        bCancel = (JButton)Splash.CANCEL;
        bCancel.setText("Cancel");
        bCancel.setBackground(new Color(204, 204, 204));
        bCancel.setForeground(Color.black);
        bCancel.setSize(110, 36);
        bCancel.setLocation(235, 158);

        getContentPane().add(bRetry);
        getContentPane().add(bCancel);
    }
    private void	createLabels()
    {
		// Label above the progress bar
        info = new JLabel();
        info.setSize(150, 16);
        // The label spans x 188 to 338, and its right-aligned text ends at x 338.
        info.setLocation(188, 90);
        info.setBackground(Color.white);
        info.setForeground(Color.black);
        info.setFont(new Font("Dialog", Font.BOLD, 9));
        info.setVisible(true);
        info.setHorizontalAlignment(SwingConstants.RIGHT);
        getContentPane().add(info);
    }
    private void	createProgressBar()
    {
		// Progress bar
        progressBar = new JProgressBar();
        progressBar.setSize(200, 16);
        progressBar.setLocation(15, 175);
        progressBar.setBackground(new Color(204, 204, 204));
        progressBar.setForeground(new Color(130, 0, 0));
        progressBar.setBorder(BorderFactory.createEmptyBorder());
        progressBar.setFont(new Font("Dialog", Font.BOLD, 9));
        // The painted string is where setActivity text appears, inside the bar itself.
        progressBar.setStringPainted(true);
        getContentPane().add(progressBar);
    }
	/**
	 * The owner is only used on the first call; later calls return the existing window whatever
	 * owner is passed. A null owner gives an unowned window.
	 */
	public static JWindow getInstance(Component owner)
	{
		if(splash == null)
		{
            if(owner == null)
            {
                splash = new Splash();
            }
            else if(owner instanceof JWindow)
            {
                splash = new Splash((JWindow)owner);
            }
            else if(owner instanceof javax.swing.JFrame)
            {
                splash = new Splash((JFrame)owner);
            }
            else
            {
                // The exception is thrown only when no instance exists yet and the owner is
                // neither a JWindow nor a JFrame.
                throw new ClassCastException(
                    "Not a valid class: " + owner.getClass());
            }
		}

		return splash;
	}
    private JProgressBar getProgressBar() { return progressBar; }
    private void initialize()
    {
		// Put up the splash screen at half of the screen
		// split between top and bottom
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		// With a null layout, every child relies on its own setSize and setLocation.
		getContentPane().setLayout(null);
		getContentPane().setBackground(Color.white);

		// The background label, derive size from the icon
		ImageIcon ic = new ImageIcon(getClass().getResource(Splash.IM_BACKGROUND));
		setSize(ic.getIconWidth(), 200);
		// For example, on a 1280x1024 screen with a 360x200 icon the window is placed at (460,
		// 347).
		setLocation(d.width / 2 - ic.getIconWidth() / 2, d.height / 2 - (ic.getIconHeight() + 130) / 2);

		// Put up lables
		createLabels();

		// Put up buttons
		createButtons();

		// Put up progress bar
		createProgressBar();

		// Create background
		createBackground(ic);
	}
	/**
	 * These listeners are added alongside any existing ones; calling this and
	 * installDefaultActionListener means both receive each click.
	 */
	public void installActionListener(ActionListener listener)
	{
        bRetry.addActionListener(listener);
        bCancel.addActionListener(listener);
	}
	public void installDefaultActionListener()
	{
        bRetry.addActionListener(this);
        bCancel.addActionListener(this);
	}
    // -------------------------------------------------------------------------
    /**
     * Testing function.
     *
     * @param 	args    String[] arguments.  Ignored.
     */
    public static void main(String[] args) throws Exception
    {
		// The cast holds because getInstance only ever constructs Splash objects.
		Splash s = (Splash)Splash.getInstance(null);
		s.setRetryVisable(false);
		s.setVisible(true);

		Thread.sleep(2000);
		s.updateProgress(20);
		s.setActivity("Testing");
		Thread.sleep(2000);
		// These repeat the values already set, so the equality checks make both calls do nothing.
		s.updateProgress(20);
		s.setActivity("Testing");
		Thread.sleep(2000);
		s.updateProgress(50);
		s.setActivity("Testing 2");
		Thread.sleep(2000);
    }
	/**
	 * Before any setString, JProgressBar.getString returns the percentage text, so the first
	 * comparison is against that.
	 */
	public void setActivity(final String newActivity)
	{
		if (!getProgressBar().getString().equals(newActivity))
		{
			if (SwingUtilities.isEventDispatchThread())
			{
				getProgressBar().setString(newActivity);
			}
			else
			{
				// The queued call repeats the equality check on the event thread against the
				// string at that moment.
				Runnable update = new Runnable() { public void run() {
					setActivity(newActivity);
				}};
				SwingUtilities.invokeLater(update);
			}
		}
	}
    /**
     * Unlike setActivity and updateProgress, there is no equality check, so the text is always
     * reapplied.
     */
    public void setInfo(final String newInfo)
    {
        if (SwingUtilities.isEventDispatchThread())
        {
            info.setText(newInfo);
        }
        else
        {
            Runnable update = new Runnable() { public void run() {
                setInfo(newInfo);
            }};
            SwingUtilities.invokeLater(update);
        }
    }
    /**
     * Acts on the calling thread, unlike the queued setters below.
     */
    public void setRetryEnabled(boolean enabled)
    {
        bRetry.setEnabled(enabled);
    }
    public void setRetryVisable(boolean visable)
    {
        bRetry.setVisible(visable);
    }
	/**
	 * Same pattern as setActivity: equal values are skipped, and calls made off the event thread
	 * are re-run there.
	 */
	public void updateProgress(final int newValue)
	{
		if (getProgressBar().getValue() != newValue)
		{
			if (SwingUtilities.isEventDispatchThread())
			{
				getProgressBar().setValue(newValue);
			}
			else
			{
				Runnable update = new Runnable() { public void run() {
					updateProgress(newValue);
				}};
				SwingUtilities.invokeLater(update);
			}
		}
	}
}
