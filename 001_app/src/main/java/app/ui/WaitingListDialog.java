/*
 * Non-modal, fixed-size dialog that shows a waiting message, three labelled values and OK and
 * Cancel buttons, all at absolute pixel positions on a LogoPanel. The constructor builds the
 * panel, buttons and labels, and updateLayout then rebuilds the panel's children and fills in
 * their texts. setWaitingInfo stores the texts and the two Runnable handlers and lays the dialog
 * out again. A button press hides the dialog and runs the matching handler. Whether a cancel
 * handler is set decides the OK label and position and whether Cancel shows.
 */
package app.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.KeyStroke;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import ui.NativeMethods;

public class WaitingListDialog extends JDialog
    implements ActionListener
{
    private final static Log log = LogFactory.getLog(WaitingListDialog.class);

    private LogoPanel messagePanel;
    private int dialogWidth = 400, dialogHeight = 265;
    private final static int TOP_OFFSET = 40, LEFT_OFFSET = 20,
        LABEL_HEIGHT = 20, LABEL_WIDTH_OFFSET = 50, ROW_OFFSET = 20;
    private JButton okButton, cancelButton;
    private Runnable okAction, cancelAction;
    private LimitedTextArea messageArea;
    private JLabel timeValueLabel, timeLabel, queueValueLabel, queueLabel,
        waitingValueLabel, waitingLabel;

    private String messageText, nameText, detailText, statusText;

    /**
     * Constructor
     *
     * @param owner Dialog's owner
     */
    public WaitingListDialog(Frame owner)
    {
        this(owner, Messages.getMessage("WaitingListDialog.1"));
    }

    public WaitingListDialog(Frame owner, String title)
    {
        super(owner);

        // A null layout means each child is placed only by the setSize and setLocation calls in
        // createButtons and createLabels.
        getContentPane().setLayout(null);

        pack();
        setResizable(false);
        setModal(false);

        // Set background color to white
        getContentPane().setBackground(Color.white);

        // The panel has to exist before updateLayout adds the buttons and labels to it, so these
        // calls must run in this order.
        initMessagePanel(title);

        createButtons();
        createLabels();

        // The dialog is 400 by 265 pixels, and the message panel is 5 pixels narrower.
        setSize(dialogWidth, dialogHeight);
        setLocationRelativeTo(owner);

        // No info is set yet, so nameText is null: all text fields start empty and only OK shows.
        updateLayout(1);
    }

    /**
     * Handles key events and button actions.
     *
     * @param event the action event
     */
    public void actionPerformed(ActionEvent event)
    {
        // Pressing Enter on a focused button also lands here, because createButtons registers this
        // listener for that key with the button as the source.
        Object source = event.getSource();

        if(source == okButton)
        {
            // The dialog is hidden before the handler runs, so a handler that shows it again
            // leaves it visible.
            setVisible(false);

            if(okAction != null)
            {
                okAction.run();
            }
        }
        else if(source == cancelButton)
        {
            setVisible(false);

            if(cancelAction != null)
            {
                cancelAction.run();
            }
        }
    }

    @Override
    public void setVisible(boolean val)
    {
        // This also runs when hiding, so the owner frame is brought forward and focus is requested
        // in both directions.
        super.setVisible(val);

        try
        {
            NativeMethods.bringToFront((Frame)getOwner());
            requestFocus();

            if(cancelAction != null)
            {
                ClientSettings.getInstance().setFlag(9, true);
            }
        }
        catch(Exception x)
        {
            // A failure here is logged and not rethrown, and the visibility change above has
            // already happened.
            log.warn("Exception when showing WaitingListDialog: " + x, x);
        }
    }

    /**
     * Both handlers are replaced on every call; a null cancelHandler hides Cancel and gives OK its
     * single-button label and position.
     */
    public void setWaitingInfo(String message, String nameValue, String detailValue,
                               String statusValue, Runnable okHandler, Runnable cancelHandler)
    {
        messageText = message;
        nameText = nameValue;
        detailText = detailValue;
        statusText = statusValue;
        okAction = okHandler;
        cancelAction = cancelHandler;

        updateLayout(1);
    }

    public boolean hasCancelAction()
    {
        return cancelAction != null;
    }

    public boolean hasOkAction()
    {
        return okAction != null;
    }

    /**
     * Rebuilds the panel's children from scratch, so repeated calls add no duplicates. Both
     * callers in this class pass 1; a state of 2 would disable OK, and any other value leaves the
     * enabled states as they are.
     */
    private void updateLayout(int state)
    {
        getContentPane().removeAll();
        getContentPane().add(messagePanel);

        messagePanel.removeAll();
        messagePanel.add(okButton);
        messagePanel.add(cancelButton);
        messagePanel.add(messageArea);

        messagePanel.add(waitingLabel);
        messagePanel.add(waitingValueLabel);
        messagePanel.add(queueLabel);
        messagePanel.add(queueValueLabel);
        messagePanel.add(timeLabel);
        messagePanel.add(timeValueLabel);

        // nameText alone decides whether any values show: when it is null every field is cleared,
        // even if a message or other values were given.
        if(nameText == null)
        {
            messageArea.setText("");
            waitingValueLabel.setText("");
            queueValueLabel.setText("");
            timeValueLabel.setText("");
        }
        else
        {
            messageArea.setText(messageText);
            // nameText fills the queue value label, detailText the waiting value label and
            // statusText the time value label; a null detail or status becomes an empty string.
            queueValueLabel.setText(nameText);
            waitingValueLabel.setText((detailText == null) ? "" : detailText);
            timeValueLabel.setText((statusText == null) ? "" : statusText);
        }

        // With Cancel, the 60-pixel buttons sit at x 130 and 210, spanning 130 to 270 with a
        // midpoint of 200; when OK is alone it moves to x 170, so its centre is also 200.
        if(hasCancelAction())
        {
            okButton.setText(Messages.getMessage("WaitingListDialog.9"));
            okButton.setLocation(130, okButton.getLocation().y);
            cancelButton.setVisible(true);
        }
        else
        {
            okButton.setText(Messages.getMessage("WaitingListDialog.10"));
            okButton.setLocation(170, okButton.getLocation().y);
            cancelButton.setVisible(false);
        }

        switch(state)
        {
            case 1:
                okButton.setEnabled(true);
                // Cancel is enabled only when a handler exists for it.
                cancelButton.setEnabled(hasCancelAction());
                break;

            case 2:
                okButton.setEnabled(false);
                break;

            default:
        }

        repaint();
    }

    private void initMessagePanel(String message)
    {
        messagePanel = new LogoPanel();
        messagePanel.setText(message);
        messagePanel.setSize(dialogWidth - 5, dialogHeight);
    }

    private void createButtons()
    {
        okButton = new JButton(Messages.getMessage("WaitingListDialog.11"));
        okButton.setBackground(ThemeColors.getHighlightColor());
        okButton.setForeground(ThemeColors.getShadowColor());
        okButton.setMargin(new Insets(2, 2, 2, 2));
        // Both buttons share y 190 and a size of 60 by 30, and updateLayout later changes only
        // OK's x position.
        okButton.setSize(60, 30);
        okButton.setLocation(130, 190);
        okButton.registerKeyboardAction(this, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
                                        JComponent.WHEN_FOCUSED);
        okButton.addActionListener(this);

        cancelButton = new JButton(Messages.getMessage("WaitingListDialog.12"));
        cancelButton.setBackground(ThemeColors.getHighlightColor());
        cancelButton.setForeground(ThemeColors.getShadowColor());
        cancelButton.setMargin(new Insets(2, 2, 2, 2));
        cancelButton.setSize(60, 30);
        cancelButton.setLocation(210, 190);
        cancelButton.registerKeyboardAction(this, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
                                            JComponent.WHEN_FOCUSED);
        cancelButton.addActionListener(this);
    }

    private void createLabels()
    {
        messageArea = new LimitedTextArea();
        messageArea.setForeground(ThemeColors.getForegroundColor());
        messageArea.setBackground(ThemeColors.getBackgroundColor());
        // The message area spans x 20 to 360 and y 70 to 120, above the label rows.
        messageArea.setSize(340, 50);
        messageArea.setLocation(LEFT_OFFSET,
                                TOP_OFFSET + 30);
        messageArea.setFont(new Font("Dialog", Font.PLAIN, 12));
        messageArea.setLineWrap(true);
        messageArea.setWrapStyleWord(true);

        // Label rows start at y 115 and step by ROW_OFFSET to 135 and 155, all ending above the
        // buttons at y 190.
        int top = TOP_OFFSET + 75;

        waitingLabel = new JLabel(Messages.getMessage("WaitingListDialog.14"));
        waitingLabel.setForeground(ThemeColors.getForegroundColor());
        waitingLabel.setBackground(ThemeColors.getBackgroundColor());
        waitingLabel.setSize(140, LABEL_HEIGHT);
        waitingLabel.setLocation(LEFT_OFFSET, top);

        waitingValueLabel = new JLabel();
        waitingValueLabel.setForeground(ThemeColors.getForegroundColor());
        waitingValueLabel.setBackground(ThemeColors.getBackgroundColor());
        waitingValueLabel.setSize(140, LABEL_HEIGHT);
        // Value labels start at x 70, which is LABEL_WIDTH_OFFSET to the right of their captions.
        waitingValueLabel.setLocation(LEFT_OFFSET + LABEL_WIDTH_OFFSET, top);
        waitingValueLabel.setFont(new Font("Dialog", Font.PLAIN, 12));

        queueLabel = new JLabel(Messages.getMessage("WaitingListDialog.16"));
        queueLabel.setForeground(ThemeColors.getForegroundColor());
        queueLabel.setBackground(ThemeColors.getBackgroundColor());
        queueLabel.setSize(120, LABEL_HEIGHT);
        queueLabel.setLocation(LEFT_OFFSET, top + ROW_OFFSET);

        queueValueLabel = new JLabel();
        queueValueLabel.setForeground(ThemeColors.getForegroundColor());
        queueValueLabel.setBackground(ThemeColors.getBackgroundColor());
        queueValueLabel.setSize(200, LABEL_HEIGHT);
        queueValueLabel.setLocation(LEFT_OFFSET + LABEL_WIDTH_OFFSET, top + ROW_OFFSET);
        queueValueLabel.setFont(new Font("Dialog", Font.PLAIN, 12));

        timeLabel = new JLabel(Messages.getMessage("WaitingListDialog.18"));
        timeLabel.setForeground(ThemeColors.getForegroundColor());
        timeLabel.setBackground(ThemeColors.getBackgroundColor());
        timeLabel.setSize(120, LABEL_HEIGHT);
        timeLabel.setLocation(LEFT_OFFSET, top + 2 * ROW_OFFSET);

        timeValueLabel = new JLabel();
        timeValueLabel.setForeground(ThemeColors.getForegroundColor());
        timeValueLabel.setBackground(ThemeColors.getBackgroundColor());
        timeValueLabel.setSize(220, LABEL_HEIGHT);
        timeValueLabel.setLocation(LEFT_OFFSET + LABEL_WIDTH_OFFSET, top + 2 * ROW_OFFSET);
        timeValueLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
    }
}
