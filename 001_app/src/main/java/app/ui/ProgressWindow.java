/*
 * A borderless window that shows a message above a progress bar, offered as one shared instance.
 * Callers drive it only through showProgress, which updates the label and bar on the Swing event
 * thread, and which disposes of the window when the label is null.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

public class ProgressWindow extends JWindow {

  public static final ProgressWindow instance = new ProgressWindow();

  public Dimension size = new Dimension(240, 65);
  public JLabel messageLabel = new JLabel();
  public JProgressBar progressBar = new JProgressBar(0, 100);

  public ProgressWindow() {
    Box content = Box.createVerticalBox();
    content.setBorder(BorderFactory.createLineBorder(Color.BLACK));

    content.add(messageLabel);
    content.add(Box.createVerticalStrut(2));
    content.add(progressBar);

    getContentPane().setBackground(Color.BLUE);


    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(content, BorderLayout.CENTER);

    messageLabel.setHorizontalAlignment(JLabel.CENTER);
    messageLabel.setOpaque(false);
    messageLabel.setForeground(Color.lightGray);

    progressBar.setBorderPainted(false);
    progressBar.setStringPainted(false);
    progressBar.setForeground(Color.BLACK);
    progressBar.setBackground(Color.LIGHT_GRAY);
  }

  public void showProgress(final String message, final String label, final int percent) {
    Runnable r = new Runnable() {
      public void run() {
        // A null label disposes of the window instead of updating it, and a later call with a
        // label packs it and shows it again.
        if (label == null) {
          dispose();
        } else {
          String labelText = label;
          // The percentage is appended only when positive, so "Loading" with 40 becomes "Loading:
          // 40 %" and zero leaves the label bare.
          if (percent > 0)
            labelText += ": " + percent + " %";

          messageLabel.setText(message == null ? "" : message);
          progressBar.setValue(percent);
          progressBar.setString(labelText);

          // Packing and centering on screen happen only when the window is not yet visible, so
          // later updates keep its position.
          if (!isVisible()) {
            pack();
            setVisible(true);
            setLocationRelativeTo(null);
          }
        }
      }
    };

    // Swing components must be changed on the event dispatch thread, so calls from other threads
    // are queued there.
    if (SwingUtilities.isEventDispatchThread()) {
      r.run();
    } else {
      SwingUtilities.invokeLater(r);
    }
  }
}
