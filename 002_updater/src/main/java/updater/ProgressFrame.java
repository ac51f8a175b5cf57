/*
 * A small Swing window that shows a download progress bar, a task label and a Cancel button, all
 * placed at fixed pixel positions. initialize builds each component once through lazy getters and
 * wires one shared EventHandler to both the button and the window. Pressing Cancel or closing the
 * window hides the frame and, if a callback was supplied, calls cancel(false) and later
 * cancel(true). updateProgress and updateTaskName compare the current value on the calling thread
 * and queue the change on the Swing event thread.
 */
package updater;

import app.ui.ThreadUtils;

import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.SwingUtilities;

public class ProgressFrame extends javax.swing.JFrame
{
	private javax.swing.JButton cancelButton = null;
	private javax.swing.JPanel frameContentPane = null;
	private javax.swing.JLabel label = null;
	private javax.swing.JProgressBar progressBar = null;
	private javax.swing.JLabel taskLabel = null;
    /**
     * Stays null for the no-argument constructor or when main passes null; cancelling then only
     * hides the frame.
     */
    private ICancel iCancel;
	/**
	 * One instance serves as both the button's action listener and the frame's window listener.
	 */
	EventHandler eventHandler = new EventHandler();

	public ProgressFrame()
	{
		super();
		initialize();
	}
	public ProgressFrame(ICancel newICancel)
	{
		super();
		initialize();
        iCancel = newICancel;
	}
	/**
	 * Runs on the Swing event thread for button and window events, so ThreadUtils.sleep(3000)
	 * between the two cancel calls holds that thread up. The event argument is never read, which
	 * lets windowClosing pass null.
	 */
	public void cancelButton_ActionPerformed(java.awt.event.ActionEvent actionEvent)
	{
		this.setVisible(false);
		if (iCancel != null)
		{
			iCancel.cancel(false);
			ThreadUtils.sleep(3000);
			iCancel.cancel(true);
		}
	}
	/**
	 * Uses the frame's current size, so it must follow setSize; with a 1024x768 screen and the
	 * 299x141 frame the origin is (362, 313) after integer division.
	 */
	public void center()
	{
		Toolkit tk = Toolkit.getDefaultToolkit();
		int screenWidth = tk.getScreenSize().width;
		int screenHeight = tk.getScreenSize().height;

		// Center the window
		this.setLocation((screenWidth - this.getWidth()) / 2, (screenHeight - this.getHeight()) / 2);
	}
	/**
	 * This method initializes cancelButton
	 *
	 * @return javax.swing.JButton
	 */
	javax.swing.JButton getCancelButton()
	{
		// Created once and then reused, so EventHandler's identity check against getCancelButton
		// matches the button that was added to the pane.
		if (cancelButton == null)
		{
			cancelButton = new javax.swing.JButton();
			cancelButton.setName("CancelButton");
			cancelButton.setText("Cancel");
			cancelButton.setBounds(97, 76, 85, 27);
		}
		return cancelButton;
	}
	/**
	 * This method initializes JFrameContentPane	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private javax.swing.JPanel getJFrameContentPane()
	{
		if (frameContentPane == null)
		{
			frameContentPane = new javax.swing.JPanel();
			frameContentPane.setName("JFrameContentPane");
			// With no layout manager, the setBounds values on each child decide where it sits.
			frameContentPane.setLayout(null);
			// The nested getJFrameContentPane calls return the field just assigned, so they do not
			// recurse again.
			getJFrameContentPane().add(getJLabel1(), getJLabel1().getName());
			getJFrameContentPane().add(getProgressBar(), getProgressBar().getName());
			getJFrameContentPane().add(getTaskLabel(), getTaskLabel().getName());
			getJFrameContentPane().add(getCancelButton(), getCancelButton().getName());
		}
		return frameContentPane;
	}
	/**
	 * This method initializes JLabel1	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private javax.swing.JLabel getJLabel1()
	{
		if (label == null)
		{
			label = new javax.swing.JLabel();
			label.setName("JLabel1");
			label.setText("Downloading updates...");
			label.setBounds(13, 13, 281, 17);
			label.setForeground(java.awt.Color.black);
		}
		return label;
	}
	/**
	 * This method initializes progressBar	
	 * 	
	 * @return javax.swing.JProgressBar	
	 */
	javax.swing.JProgressBar getProgressBar()
	{
		if (progressBar == null)
		{
			progressBar = new javax.swing.JProgressBar();
			progressBar.setName("ProgressBar");
			progressBar.setStringPainted(false);
			progressBar.setBounds(12, 36, 271, 11);
			progressBar.setForeground(java.awt.Color.black);
		}
		return progressBar;
	}
	/**
	 * This method initializes taskLabel	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	javax.swing.JLabel getTaskLabel()
	{
		if (taskLabel == null)
		{
			taskLabel = new javax.swing.JLabel();
			taskLabel.setName("TaskLabel");
			// Placeholder text until updateTaskName replaces it.
			taskLabel.setText("File: PokerClient.jar");
			taskLabel.setBounds(12, 51, 248, 17);
			taskLabel.setForeground(java.awt.Color.black);
		}
		return taskLabel;
	}
	private void initConnections()
	{
		this.getCancelButton().addActionListener(eventHandler);
		this.addWindowListener(eventHandler);
	}
	private void initialize()
	{
		this.setName("ProgressFrame");
		// Closing the window first reaches EventHandler.windowClosing, which runs the cancel path,
		// and the frame is then disposed.
		this.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
		this.setSize(299, 141);
		this.setTitle("Poker Client Update");
		// The content pane is built before initConnections, so the listener is attached to the
		// button already on screen.
		this.setContentPane(getJFrameContentPane());
		this.initConnections();
		this.center();
	}
	/**
	 * Main entrypoint - starts the part when it is run as an application
	 * 
	 * @param args java.lang.String[]
	 */
	public static void main(String[] args)
	{
		try
		{
			// Passing null means Cancel only hides the frame; the extra window adapter ends the
			// JVM on close.
			ProgressFrame aProgressFrame = new ProgressFrame(null);
			aProgressFrame.addWindowListener(
				new java.awt.event.WindowAdapter()
				{
					public void windowClosing(java.awt.event.WindowEvent e)
					{
						System.exit(0);
					}
				});
			aProgressFrame.setVisible(true);
		}
		catch (Throwable exception)
		{
			System.err.println("Exception occurred in main() of JFrame");
			exception.printStackTrace(System.out);
		}
	}
	public void updateProgress(final int newValue)
	{
		// Equal values are skipped; a different value is applied later on the event thread through
		// invokeLater.
		if (getProgressBar().getValue() != newValue)
		{
			Runnable update = new Runnable() { public void run() {
				getProgressBar().setValue(newValue);
			}};
			SwingUtilities.invokeLater(update);
		}
	}
	public void updateTaskName(final String taskName)
	{
		// Scheduling happens only when the text differs from what the label shows at call time.
		if (!getTaskLabel().getText().equals(taskName))
		{
			Runnable update = new Runnable() { public void run() {
				getTaskLabel().setText(taskName);
			}};
			SwingUtilities.invokeLater(update);
		}
	}
	/**
	 * Reacts only to the Cancel button and to a close request on this frame; the other window
	 * events are ignored.
	 */
	class EventHandler implements java.awt.event.ActionListener, WindowListener
	{
		public void actionPerformed(java.awt.event.ActionEvent e)
		{
			if (e.getSource() == ProgressFrame.this.getCancelButton())
				ProgressFrame.this.cancelButton_ActionPerformed(e);
		}

		public void windowActivated(WindowEvent e) { }

		public void windowClosed(WindowEvent e) { }

		public void windowClosing(WindowEvent e)
		{
			// Null is passed because cancelButton_ActionPerformed ignores its event.
			if (e.getSource() == ProgressFrame.this)
				ProgressFrame.this.cancelButton_ActionPerformed(null);
		}

		public void windowDeactivated(WindowEvent e) { }

		public void windowDeiconified(WindowEvent e) { }

		public void windowIconified(WindowEvent e) { }

		public void windowOpened(WindowEvent e) { }
	}
}
