/*
 * Shows a modal, fixed-size dialog of absolutely placed Swing components where the user picks one
 * of two radio options and, for the second, sets a rounds count and an amount. The constructor
 * builds every component once; showState then empties the content pane and re-adds the subset for
 * state 0, 2, 3 or 4, and setVisible replays the current state each time the dialog appears.
 * update, reached through handleEvent, pulls amounts from the PlayerSeat model into setValues and
 * moves the dialog out of state 2 once, based on the model's bet.
 */
package app.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

public class QuickMatchRegDialog extends JDialog implements FocusListener, ItemListener, BaseListener
{

    /**
     * Read once when the class loads, so every label styled with these keeps the theme colours of
     * that moment.
     */
    private static final Color textColor = ThemeColors.getForegroundColor();
    private static final Color backgroundColor = ThemeColors.getBackgroundColor();

    private JButton okButton;
    private JButton cancelButton;
    private JRadioButton defaultRadio;
    private JRadioButton secondRadio;

    private JLabel roundsLabel;
    private JComboBox roundsCombo;

    private DecimalTextField valueField;
    private JCheckBox lockCheckBox;

    private JLabel secondLabel;
    private JLabel secondValue;

    private JPanel settingsPanel = new JPanel();
    private JLabel firstLabel;
    private JLabel firstValue;
    private JLabel roundsTitle;
    private JLabel valueTitle;
    private JLabel stakeValue;
    private JLabel stakeTitleValue;
    private JLabel hintLabel;//clickable, opens the explanation dialog

    private JLabel iconLabel;

    private LimitedTextArea messageArea;
    private LimitedTextArea emptyMessageArea;

    /**
     * Start at zero so that state 3 and the check box handler can format them before setValues
     * runs; mainRole and mainStake feed the labels and the lock test, while otherRole and
     * otherStake fill valueField.
     */
    private Amount2 mainRole = Amount2.ZERO;
    private Amount2 otherRole = Amount2.ZERO;
    private Amount2 mainStake = Amount2.ZERO;
    private Amount2 otherStake = Amount2.ZERO;

    private int selectedRounds = -1;


    private final HandText formatter;
    /**
     * Starts at 0, but the constructor moves it to 2 before the dialog can be shown; setVisible
     * and update both read it.
     */
    private int currentState = 0;
    /**
     * Mirrors the last setControlsEnabled call and decides in setValues whether the lock box and
     * valueField may be enabled.
     */
    private boolean editable;
    /**
     * Replaced by the seat carried in each non-null SeatEvent, so the radio and rounds listeners
     * write to whichever seat arrived last.
     */
    private PlayerSeat model;
    private final ActionListener actionHandler;


    public QuickMatchRegDialog(Frame parent, ActionListener actionHandler, boolean enableRadioButtons, PlayerSeat model)
    {
        super(parent);
        this.actionHandler = actionHandler;
        this.model = model;

        formatter = new HandText();
        // With a null layout, each component is placed by its own setLocation and setSize calls.
        getContentPane().setLayout(null);
        // pack makes the dialog displayable, so the getInsets call below returns real border sizes
        // instead of zeros.
        pack();
        this.setResizable(false);

        final Insets insets = getInsets();
        this.getContentPane().setBackground(ThemeColors.getBackgroundColor());

        // The inner width is 380 pixels plus the frame borders; the height is a fixed 280.
        this.setSize(380 + insets.left + insets.right, 280);
        this.setLocationRelativeTo(parent);
        this.setModal(true);


        // Order matters: showState and setControlsEnabled below touch components created by these
        // calls, so they must run after them.
        initRoundControls();
        initTokenField();
        initCheckBox();//the amount edit check box,
        initButtons();//the buttons that say ok and cancel.
        setupExtras();
        initMessageAreas();

        // State 2 shows only the buttons and status labels, with OK disabled until update picks
        // another state.
        showState(2);
        setControlsEnabled(false);//fields are not editable by default

        if(!enableRadioButtons)
        {
            defaultRadio.setEnabled(false);
            // doClick fires the shared radio listener, so the settings controls become enabled and
            // model.setActive(true) is called.
            secondRadio.doClick();//use the second
        }

    }

    private void showState(final int state)
    {
        // add the proper labels and button settings for the frame.

        getContentPane().removeAll();

        // A state value outside the cases below leaves the pane empty, while currentState still
        // takes that value.
        switch(state)
        {
            // Only state 0 adds the settings panel; re-adding its children each time is harmless,
            // because add first detaches a component from its old parent.
            case 0:
            {
                getContentPane().add(defaultRadio);
                getContentPane().add(secondRadio);
                getContentPane().add(hintLabel);
                getContentPane().add(firstLabel);
                getContentPane().add(firstValue);
                getContentPane().add(secondLabel);
                getContentPane().add(secondValue);
                getContentPane().add(cancelButton);
                getContentPane().add(okButton);
                getContentPane().add(settingsPanel);
                addSettingsComponents();
                okButton.setEnabled(true);
                // With focus on OK, Enter triggers the keyboard action registered on that button.
                okButton.requestFocus();
                break;
            }
            case 2:
            {
                getContentPane().add(okButton);
                getContentPane().add(cancelButton);
                getContentPane().add(firstLabel);
                getContentPane().add(firstValue);
                getContentPane().add(secondLabel);
                getContentPane().add(secondValue);
                okButton.setEnabled(false);
                selectedRounds = -1;
                break;
            }
            case 3:
            case 4:
            {
                getContentPane().add(okButton);
                getContentPane().add(cancelButton);
                if(state == 3)
                {
                    // The message embeds mainStake, which is still zero if setValues has not run
                    // yet.
                    messageArea.setText(RegisterMessages.get("QuickMatchRegView.3") + formatter.formatAmount(mainStake, 1) + RegisterMessages.get("QuickMatchRegView.4"));
                    getContentPane().add(messageArea);
                }
                else
                {
                    // State 4 shows a fixed text that initMessageAreas sets once.
                    getContentPane().add(emptyMessageArea);
                }
                getContentPane().add(firstLabel);
                getContentPane().add(firstValue);
                getContentPane().add(secondLabel);
                getContentPane().add(secondValue);
                getContentPane().add(defaultRadio);
                getContentPane().add(secondRadio);
                getContentPane().add(hintLabel);
                okButton.setEnabled(false);
                break;
            }
        }// switch
        currentState = state;
        // validate and repaint are needed because components were swapped after the pane had been
        // laid out.
        validate();
        repaint();
    }

    private void addSettingsComponents()
    {
        settingsPanel.add(valueField);
        settingsPanel.add(lockCheckBox);
        settingsPanel.add(roundsLabel);
        settingsPanel.add(roundsCombo);
        settingsPanel.add(roundsTitle);
        settingsPanel.add(valueTitle);
        settingsPanel.add(stakeTitleValue);
        settingsPanel.add(stakeValue);
    }

    /**
     * creates the gui components for settings that
     * home user can set when joining.
     * 
     */
    private void initRoundControls()
    {
        defaultRadio = new JRadioButton(RegisterMessages.get("QuickMatchRegView.5"));
        defaultRadio.setLocation(5, 10);
        defaultRadio.setSize(450, 20);

        secondRadio = new JRadioButton(RegisterMessages.get("QuickMatchRegView.6"));
        secondRadio.setLocation(5, 35);
        secondRadio.setSize(230, 20);

        secondRadio.setForeground(ThemeColors.getForegroundColor());
        secondRadio.setBackground(ThemeColors.getBackgroundColor());

        defaultRadio.setForeground(ThemeColors.getForegroundColor());
        defaultRadio.setBackground(ThemeColors.getBackgroundColor());
        

        // One listener serves both radios: picking the second enables the settings controls and
        // marks the model active, and picking the default reverses both.
        final ActionListener selectionListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                setControlsEnabled(secondRadio.isSelected());
                model.setActive(secondRadio.isSelected());
            }
        };
        secondRadio.addActionListener(selectionListener);
        defaultRadio.addActionListener(selectionListener);

        //group the buttons so only one can be active.
        final ButtonGroup group = new ButtonGroup();
        group.add(defaultRadio);
        group.add(secondRadio);
        // setSelected fires no action event, so the shared listener does not run here and the
        // model is not touched.
        defaultRadio.setSelected(true);

        roundsLabel = new JLabel(RegisterMessages.get("QuickMatchRegView.7"));
        roundsLabel.setLocation(10, 20);
        roundsLabel.setSize(180, 20);

        roundsCombo = new JComboBox();
        roundsCombo.setFont(new Font("Dialog", Font.PLAIN, 13));
        roundsCombo.setSize(80, 20);
        roundsCombo.setLocation(150, 20);
        // focusGained and focusLost act only on JTextField sources, so focus on this combo has no
        // visible effect.
        roundsCombo.addFocusListener(this);

        roundsCombo.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent actionEvent)
            {
                // Guards against a null model and against the null selection left by
                // removeAllItems in setValues; the items are the Integers added there.
                if(QuickMatchRegDialog.this.model != null && roundsCombo.getSelectedItem() != null)
                    QuickMatchRegDialog.this.model.setHandIndex((Integer) roundsCombo.getSelectedItem());
            }
        });

        // The panel also uses a null layout, so its children's coordinates are relative to its own
        // corner at (10, 70).
        settingsPanel.setLayout(null);
        settingsPanel.setSize(360, 100);
        settingsPanel.setLocation(10, 70);
        settingsPanel.setBorder(BorderFactory.createTitledBorder(RegisterMessages.get("QuickMatchRegView.9")));
        settingsPanel.setBackground(ThemeColors.getBackgroundColor());
        settingsPanel.setForeground(ThemeColors.getForegroundColor());

        roundsTitle = new JLabel(RegisterMessages.get("QuickMatchRegView.10"));
        roundsTitle.setForeground(textColor);
        roundsTitle.setBackground(backgroundColor);
        roundsTitle.setSize(120, 20);
        roundsTitle.setLocation(10, 45);

        valueTitle = new JLabel(RegisterMessages.get("QuickMatchRegView.11"));
        valueTitle.setForeground(textColor);
        valueTitle.setBackground(backgroundColor);
        valueTitle.setSize(120, 20);
        valueTitle.setLocation(10, 70);

        stakeTitleValue = new JLabel();
        stakeTitleValue.setForeground(textColor);
        stakeTitleValue.setBackground(backgroundColor);
        stakeTitleValue.setSize(180, 20);
        stakeTitleValue.setLocation(210, 45);
        stakeTitleValue.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));

        //Add mouse listener
        hintLabel = new JLabel(RegisterMessages.get("QuickMatchRegView.13"));
        hintLabel.setForeground(textColor);
        hintLabel.setBackground(backgroundColor);
        hintLabel.setSize(180, 20);
        hintLabel.setLocation(270, 35);
        hintLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.ITALIC, 12));
        hintLabel.addMouseListener(new MouseListener()
        {
            public void mouseClicked(MouseEvent e)
            {
                //show the dialog that explains all.
                new AboutQuickMatchDialog(QuickMatchRegDialog.this).setVisible(true);
            }


            public void mousePressed(MouseEvent e)
            {
            }


            public void mouseReleased(MouseEvent e)
            {
            }


            public void mouseEntered(MouseEvent e)
            {
                // underline the label while hovered
                final Graphics g = getContentPane().getGraphics();
                g.setColor(textColor);
                // The width comes from the content pane's font metrics, not from the label's own
                // italic font, and the line is drawn at a fixed y of 51, starting from hintLabel's
                // x.
                final int x = g.getFontMetrics().stringWidth(getRoundsTitleOf(QuickMatchRegDialog.this).getText());
                final int y = 51;
                int x2 = getRoundsTitleOf(QuickMatchRegDialog.this).getLocation().x;

                // Drawn straight on the pane's Graphics, so the line lasts only until the next
                // repaint, which mouseExited requests.
                g.drawLine(x2, y, x2 + x, y);
            }


            public void mouseExited(MouseEvent e)
            {
                repaint();
            }
        });

        stakeValue = new JLabel();
        stakeValue.setForeground(textColor);
        stakeValue.setBackground(backgroundColor);
        stakeValue.setSize(180, 20);
        stakeValue.setLocation(210, 70);
        stakeValue.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));

        firstLabel = new JLabel(RegisterMessages.get("QuickMatchRegView.16"));
        firstLabel.setForeground(textColor);
        firstLabel.setBackground(backgroundColor);
        firstLabel.setSize(140, 20);
        firstLabel.setLocation(10, 190);

        firstValue = new JLabel();
        firstValue.setForeground(textColor);
        firstValue.setBackground(backgroundColor);
        firstValue.setSize(140, 20);
        firstValue.setLocation(75, 190);
        firstValue.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));

        secondLabel = new JLabel(RegisterMessages.get("QuickMatchRegView.18"));
        secondLabel.setForeground(textColor);
        secondLabel.setBackground(backgroundColor);
        secondLabel.setSize(120, 20);
        secondLabel.setLocation(10, 210);

        secondValue = new JLabel();
        secondValue.setForeground(textColor);
        secondValue.setBackground(backgroundColor);
        secondValue.setSize(220, 20);
        secondValue.setLocation(75, 210);
        secondValue.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
    }

    private void setControlsEnabled(final boolean b)
    {
        // Stored so that setValues can respect the current mode; the radios and status labels are
        // never disabled here.
        editable = b;
        roundsLabel.setEnabled(editable);
        roundsCombo.setEnabled(editable);
        valueField.setEnabled(editable);
        lockCheckBox.setEnabled(editable);

        roundsTitle.setEnabled(editable);
        stakeValue.setEnabled(editable);
        stakeTitleValue.setEnabled(editable);
        valueTitle.setEnabled(editable);
    }

    /**
     * This method initializes valueField
     */
    private void initTokenField()
    {
        valueField = new DecimalTextField();
        valueField.setDecimals(2);
        valueField.setSignAllowed(false);
        valueField.setSize(80, 20);
        valueField.setBackground(java.awt.Color.white);
        valueField.setForeground(java.awt.Color.black);
        valueField.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 13));
        valueField.setLocation(114, 70);
        // Pressing Enter in the field sends an action event to the caller's actionHandler, the
        // same handler the buttons use.
        valueField.addActionListener(actionHandler);
        valueField.addFocusListener(this);
    }

    private void initButtons()
    {
        okButton = new JButton(RegisterMessages.get("QuickMatchRegView.21"));
        okButton.setBackground(ThemeColors.getHighlightColor());
        okButton.setForeground(ThemeColors.getShadowColor());
        okButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        okButton.setSize(60, 30);
        okButton.setLocation(240, 215);
        // Enter on a focused OK or Cancel button goes straight to actionHandler through a keyboard
        // action.
        okButton.registerKeyboardAction(actionHandler, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_FOCUSED);
        // Clicks reach actionHandler with the command OK here and CANCEL on the other button.
        okButton.setActionCommand("OK");
        okButton.addActionListener(actionHandler);

        cancelButton = new JButton(RegisterMessages.get("QuickMatchRegView.22"));
        cancelButton.setBackground(ThemeColors.getHighlightColor());
        cancelButton.setForeground(ThemeColors.getShadowColor());
        cancelButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        cancelButton.setSize(60, 30);
        cancelButton.setLocation(310, 215);
        cancelButton.registerKeyboardAction(actionHandler, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_FOCUSED);
        cancelButton.setActionCommand("CANCEL");
        cancelButton.addActionListener(actionHandler);
    }

    private void initMessageAreas()
    {
        iconLabel = new JLabel();
        iconLabel.setForeground(ThemeColors.getForegroundColor());
        iconLabel.setBackground(ThemeColors.getBackgroundColor());
        iconLabel.setSize(200, 200);
        iconLabel.setLocation(10, 90);
        iconLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        iconLabel.setVerticalAlignment(SwingConstants.TOP);

        // Both areas share one position, and showState adds at most one of them, so they never
        // overlap on screen.
        messageArea = new LimitedTextArea();
        messageArea.setForeground(ThemeColors.getForegroundColor());
        messageArea.setBackground(ThemeColors.getBackgroundColor());
        messageArea.setSize(340, 50);
        messageArea.setLocation(20, 90);
        messageArea.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        messageArea.setLineWrap(true);
        messageArea.setWrapStyleWord(true);

        emptyMessageArea = new LimitedTextArea();
        emptyMessageArea.setForeground(ThemeColors.getForegroundColor());
        emptyMessageArea.setBackground(ThemeColors.getBackgroundColor());
        emptyMessageArea.setSize(340, 50);
        emptyMessageArea.setLocation(20, 90);
        emptyMessageArea.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        emptyMessageArea.setLineWrap(true);
        emptyMessageArea.setWrapStyleWord(true);
        emptyMessageArea.setText(RegisterMessages.get("QuickMatchRegView.26"));
    }

    private void setupExtras()
    {
    }

    /**
     * This method initializes lockCheckBox
     */
    private void initCheckBox()
    {
        lockCheckBox = new JCheckBox();
        lockCheckBox.setSize(120, 20);
        lockCheckBox.setBackground(backgroundColor);
        lockCheckBox.setForeground(textColor);
        lockCheckBox.setOpaque(false);
        lockCheckBox.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        lockCheckBox.setLocation(110, 45);
        lockCheckBox.registerKeyboardAction(actionHandler, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_FOCUSED);
        // The dialog's itemStateChanged switches valueField between locked and editable whenever
        // this box toggles.
        lockCheckBox.addItemListener(QuickMatchRegDialog.this);
    }

    public void focusGained(final FocusEvent e)
    {
        // Selecting all the text on focus lets typing replace the old value; focusLost clears the
        // selection again.
        if(e.getSource() instanceof JTextField)
        {
            ((JTextField) e.getSource()).selectAll();
        }
    }

    public void focusLost(final FocusEvent e)
    {
        if(e.getSource() instanceof JTextField)
        {
            final JTextField field = (JTextField) e.getSource();
            field.select(0, 0);
        }
    }


    /**
     * Parses valueField's current text with the same HandText that formatted it, so a value
     * written by setValues reads back through the same format.
     */
    public Amount2 readValue()
    {
        return formatter.parseAmount(valueField.getText());
    }

    public void itemStateChanged(final ItemEvent e)
    {
        if(e.getSource() == lockCheckBox)
        {
            // When locked, the field shows otherRole and cannot be edited; when unlocked, it
            // returns to otherStake and takes focus for typing.
            if(lockCheckBox.isSelected())
            {
                valueField.setText(formatter.formatAmount(otherRole, 2, false));
                valueField.setEnabled(false);
            }
            else
            {
                valueField.setText(formatter.formatAmount(otherStake, 2, false));
                valueField.setEnabled(true);
                valueField.requestFocus();
            }
        }
    }

    public void setStatusText(final String role, final String description)
    {
        // The arguments cross over: description goes to firstValue and role goes to secondValue.
        firstValue.setText(description);
        secondValue.setText(role);
    }

    public void setValues(Amount2 mainRole, Amount2 mainStake, Amount2 otherRole, Amount2 otherStake, int maxRounds)
    {
        this.mainRole = mainRole;
        this.mainStake = mainStake;
        this.otherRole = otherRole;
        this.otherStake = otherStake;


        // Refilled on every call, so any text the user typed is overwritten each time update runs.
        valueField.setText(formatter.formatAmount(this.otherStake, false, false));

        //display the other role's amount in the check box
        lockCheckBox.setText("( " + formatter.formatAmount(this.otherRole, 2) + " )");
        stakeTitleValue.setText(RegisterMessages.get("QuickMatchRegView.30") + formatter.formatAmount(this.mainRole, 1));
        stakeValue.setText(RegisterMessages.get("QuickMatchRegView.31") + formatter.formatAmount(this.mainStake, 1));

        roundsCombo.removeAllItems();
        // Offers 2 through maxRounds; for example, maxRounds 5 gives 2, 3, 4, 5, and a value below
        // 2 leaves the combo empty. With a default model, adding the first item selects it, so the
        // rounds listener runs and passes 2 to setHandIndex.
        for(int i = 2; i <= maxRounds; i++)
        {
            roundsCombo.addItem(i);
        }

        // When mainRole is at most mainStake, the field is forced locked: the box is checked only
        // in editable mode, and both controls are disabled. Setting the box fires itemStateChanged
        // first, which is why the enable calls come after it.
        if((this.mainRole.isAtMost(mainStake)))
        {
            lockCheckBox.setSelected(editable);
            lockCheckBox.setEnabled(false);
            valueField.setEnabled(false);
        }
        else
        {
            lockCheckBox.setSelected(false);
            lockCheckBox.setEnabled(editable);
            // Runs after itemStateChanged, so a non-editable dialog keeps the field disabled even
            // though unchecking the box enabled it.
            valueField.setEnabled(editable);
        }
    }

    @Override
    public void setVisible(boolean visible)
    {
        synchronized(this)
        {
            // Acts only on a change from hidden to shown: the dialog is recentred and the current
            // state's components are re-added before super shows it.
            if(visible && !isVisible())
            {
                setLocationRelativeTo(getParent());
                showState(currentState);
            }
        }


        super.setVisible(visible);
    }

    public void update(SeatEvent e)
    {
        // Reads the seat held before this event, since this event's seat replaces model only
        // further down.
        setValues(model.getPot(), model.getTotalBet(), model.getBet(),
                  model.getStack(), model.getHandIndex());


        // A null event shows state 3 and returns before any seat data is read.
        if(e == null)
        {
            showState(3);
            return;
        }

        // Only the first update made in state 2 picks a state; later events keep whatever was
        // chosen. The two reserved bet values lead to states 3 and 4, and any other bet leads to
        // the settings view of state 0.
        if(currentState == 2)
        {
            if(model.getBet().equals(ReservedValues.MINUS_TWO_VALUE))
            {
                showState(3);
            }
            else if(model.getBet().equals(ReservedValues.MINUS_THREE_VALUE))
            {
                showState(4);
            }
            else
            {
                showState(0);
            }
        }


        final PlayerSeat seat = (PlayerSeat) e.getSeat();

        model = (PlayerSeat) seat;

        // The seat's label becomes the role text, and its player name becomes the description.
        setStatusText(seat.getLabel(), seat.getPlayerName());

        defaultRadio.setText(RegisterMessages.get("QuickMatchRegView.32") + seat.getDescription());
    }

    public void handleEvent(Object e)
    {

        // Any object other than a SeatEvent or null makes this cast throw ClassCastException.
        update((SeatEvent) e);
    }

    /**
     * These static accessors give code outside the dialog's own methods, such as the hover
     * listener, access to private fields.
     */
    public static JRadioButton getSecondRadioOf(QuickMatchRegDialog quickmatchregdialog)
    {
        return quickmatchregdialog.secondRadio;
    }

    public static void setEditableOf(QuickMatchRegDialog quickmatchregdialog, boolean flag)
    {
        quickmatchregdialog.setControlsEnabled(flag);
    }

    public static PlayerSeat getModelOf(QuickMatchRegDialog qmDialog)
    {
        return qmDialog.model;
    }

    public static JComboBox getRoundsComboOf(QuickMatchRegDialog qmDialog)
    {
        return qmDialog.roundsCombo;
    }

    public static Color getTextColor()
    {
        return textColor;
    }

    /**
     * Returns hintLabel, the label that the hover handler measures and underlines.
     */
    public static JLabel getRoundsTitleOf(QuickMatchRegDialog quickmatchregdialog)
    {
        return quickmatchregdialog.hintLabel;
    }
}
