/*
 * A modal dialog that shows an image fetched from a URL, with an optional link button. The
 * constructor turns a blank link into null and, only when an image URL is given, starts a
 * PopupImageTask together with an 11.5 second one-shot timer. The task fills in and shows the
 * dialog when it completes and stops the timer. If the timer fires first, it cancels the task and
 * restores the parent's cursor. The static helpers let the task reach the timer, close the dialog
 * and remove its title bar.
 */
package app.ui;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.Timer;

public class PopupDialog extends JDialog
{
    /**
     * Cancels loading the image if it has not finished in this time.
     */
    private Timer dismissTimer;
    
    /** Whether the title bar was removed */
    private boolean undecorated;
    
    public PopupDialog(Frame owner, String imageUrl, String linkUrl)
    {
        super(owner, true);
        if (imageUrl != null)
        {
            if (linkUrl != null)
            {
                linkUrl = linkUrl.trim();
                if (linkUrl.length() == 0)
                {
                    // A blank link is treated as absent, which later hides the link button.
                    linkUrl = null;
                }
            }
            showPopup(imageUrl, linkUrl);
        }
    }

    private void showPopup(final String imageUrl, final String linkUrl)
    {
        final BackgroundTask task = new PopupImageTask(this, imageUrl, linkUrl);

        // 11500 ms is how long the image load may run before it is cancelled.
        dismissTimer = new Timer(11500, new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (getParent() != null)
                {
                    getParent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }

                task.cancel();
                ((Timer) e.getSource()).stop();
            }
        });
        // With repeats off the timer fires at most once. It is also stopped when the task
        // completes.
        dismissTimer.setRepeats(false);
        dismissTimer.start();

        if (getParent() != null)
        {
            // The wait cursor stays until either the timer or the task's completion resets it to
            // the default cursor.
            getParent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        }
        task.start();

    }

    /**
     * 
     * @param theLink - the link to open, or null to just close
     * 
     */
    private void closeAndOpenUrl(final String theLink)
    {
        // The dialog is disposed before the link is opened, so the modal dialog is gone first.
        dispose();

        if (theLink != null)
        {
            PlatformFactory.getPlatform().openUrl(theLink);
        }
    }
    
    /**
     * Remove the title bar if possible.
     */
    private void undecorate()
    {
        try
        {
            // setUndecorated is looked up and called by reflection. If either step throws,
            // undecorated stays false and setSize keeps adding the insets.
            Dialog.class.getMethod("setUndecorated", new Class[] { boolean.class })
                    .invoke(this, new Object[] {Boolean.TRUE});
            undecorated = true;
        }
        catch (Exception e)
        {
            // ignore, the dialog keeps its title bar
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void setSize(Dimension p)
    {
        if (!undecorated)
        {
            Insets i = getInsets();
            // Grows the caller's Dimension in place so that the requested size becomes the content
            // area. For example, 300x200 with insets top 25 and 4 on the other sides becomes
            // 308x229.
            p.width += i.left + i.right;
            p.height += i.top + i.bottom;    
        }
        super.setSize(p);
    }
    
    public static Timer getDismissTimer(PopupDialog d)
    {
        return d.dismissTimer;
    }
    
    public static void closeDialogAndOpen(PopupDialog d, String theLink)
    {
        d.closeAndOpenUrl(theLink);
    }
    
    public static void makeUndecorated(PopupDialog d)
    {
        d.undecorate();
    }
}
