/*
 * Runs the background load of the popup image and builds the dialog from the result. compute loads
 * an ImageIcon from imageUrl and returns null if the task was dismissed, the URL failed or no
 * image came back. onComplete stops the owner's dismiss timer, restores the parent's cursor and
 * collects the icon through awaitResult. When the icon is usable, it lays out a null-layout
 * content pane with the image and a transparent panel of buttons over it, then shows the dialog
 * sized to the image. cancel sets dismissed, so an image that arrives late is discarded.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public class PopupImageTask extends BackgroundTask
{
    /**
     * volatile makes the write from cancel visible to whichever thread runs compute.
     */
    public volatile boolean dismissed = false;

    public final String imageUrl;

    public final String linkUrl;

    public final PopupDialog owner;

    public PopupImageTask(PopupDialog owner, String imageUrl, String linkUrl)
    {
        this.owner = owner;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
    }
    
    @Override
    public void cancel()
    {
        dismissed = true;
        super.cancel();
    }
    
    @Override
    public Object compute()
    {
        try
        {
            URL url = new URL(imageUrl);
            
            // Constructing an ImageIcon from a URL waits until the image has loaded or failed.
            ImageIcon icon = new ImageIcon(url);
            
            // A load that finishes after cancel has set dismissed is thrown away here.
            return (dismissed || icon.getImage() == null) ? null : icon;
        }
        catch (Exception e)
        {
            // Any failure, such as a malformed URL, yields null, and onComplete then returns
            // without showing anything.
            return null;
        }
    }

    @Override
    public void onComplete()
    {
        // Stopping the timer first keeps it from cancelling or resetting the cursor after the
        // result is in.
        PopupDialog.getDismissTimer(owner).stop();
        
        Component parent = owner.getParent();
        if (parent != null)
        {
            parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
        
        Icon icon = (Icon) awaitResult();
        if (icon == null)
        {
            return;
        }
        
        // ImageIcon reports -1 for its width and height when the image failed to load.
        if (icon.getIconHeight() < 0 || icon.getIconWidth() < 0)
        {
            return;
        }
        
        // With a null layout, the sizes and locations set by hand below are what take effect.
        owner.getContentPane().setLayout(null);
        
        JLabel image = new JLabel(icon);
        
        if (parent != null && parent.isShowing())
        {
            Dimension parentSize = parent.getSize();
            
            Point parentPosition = parent.getLocation();
            
            // Centres the dialog on the parent. For example, a parent at (100,50) of size 800x600
            // with a 400x300 icon puts the dialog at (300,200).
            owner.setLocation(parentPosition.x + (parentSize.width - icon.getIconWidth()) / 2, 
                    parentPosition.y + (parentSize.height - icon.getIconHeight()) / 2);
        }
        
        image.setBorder(BorderFactory.createLineBorder(Color.black));
        image.setSize(icon.getIconWidth(), icon.getIconHeight());
        image.setLocation(0, 0);
        
        Dimension size = image.getSize();
        
        // panel to hold the buttons
        JPanel mainPanel = new JPanel();
        mainPanel.setOpaque(false);
        mainPanel.setLayout(new BorderLayout());
        // The button panel is made the same size as the image and transparent, so its SOUTH row of
        // buttons lies over the bottom of the image.
        mainPanel.setSize(size);

        JPanel buttonPanel = new JPanel();
        buttonPanel.setOpaque(false);
        buttonPanel.setLayout(new FlowLayout());
        mainPanel.add(buttonPanel, BorderLayout.SOUTH);
        
        Color buttonBackgroundColor = StyleKey.colorOf(StyleKey.DIALOG_OBJECT_BACKGROUND);
        Color buttonColor = StyleKey.colorOf(StyleKey.DIALOG_OBJECT_FOREGROUND);
        
        // Enter, Escape or a click on OK all close the dialog without opening the link.
        final JButton okButton = new JButton(Messages.getMessage("PopUpMessageWindow.1"));
        okButton.setBackground(buttonBackgroundColor);
        okButton.setForeground(buttonColor);
        okButton.registerKeyboardAction(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                PopupDialog.closeDialogAndOpen(owner, null);
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_FOCUSED);
        okButton.registerKeyboardAction(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                PopupDialog.closeDialogAndOpen(owner, null);
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_FOCUSED);
        okButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                PopupDialog.closeDialogAndOpen(owner, null);
            }
        });
        okButton.setEnabled(true);
        
        final JButton linkButton = new JButton(Messages.getMessage("PopUpMessageWindow.2"));
        linkButton.setBackground(buttonBackgroundColor);
        linkButton.setForeground(buttonColor);
        // Enter or a click on the link button opens linkUrl, while Escape closes the dialog
        // without it.
        linkButton.registerKeyboardAction(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                PopupDialog.closeDialogAndOpen(owner, linkUrl);
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_FOCUSED);
        linkButton.registerKeyboardAction(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                PopupDialog.closeDialogAndOpen(owner, null);
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_FOCUSED);
        linkButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                PopupDialog.closeDialogAndOpen(owner, linkUrl);
            }
        });
        // The link button is hidden when the constructor reduced the link to null.
        linkButton.setVisible(linkUrl != null);
        
        buttonPanel.add(linkButton);
        buttonPanel.add(okButton);
        
        // With a null layout, components added earlier paint above later ones, so adding mainPanel
        // before the image keeps the buttons visible on top.
        owner.getContentPane().add(mainPanel);
        owner.getContentPane().add(image);
        // This must run before pack makes the dialog displayable, because Dialog.setUndecorated
        // throws once it is displayable and that failure would be swallowed.
        PopupDialog.makeUndecorated(owner);
        owner.pack();    
        // The overridden setSize adds insets only if undecorating failed, so the window fits the
        // image exactly either way.
        owner.setSize(size);
        // The dialog is modal, so this call blocks until one of the buttons disposes it.
        owner.setVisible(true);
    }
}
