/*
 * Runs a modal dialog that lets the user pick a chip buy-in amount, with every component placed at
 * fixed positions over a background image. Showing the dialog sends a buy-in data request and
 * displays a waiting panel (mode 2). Replies arrive through handle(), which queues applyUpdate on
 * the event thread; it stores the limits through setLimits and switches to the entry panel (0) or
 * to one of two message panels (3, 4), chosen by reserved costLimit values. The help link swaps to
 * an account summary panel (1), which a second request fills, and Back restores the panel shown
 * before it. OK or Cancel hides the dialog and leaves result and selectedChips for the caller to
 * read.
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
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class BuyChipsDialog extends JDialog implements ActionListener, FocusListener, ItemListener, ReplyHandler {
    /**
     * Theme colors are read once, when the class loads, so later theme changes do not reach labels
     * built with these.
     */
    private static final Color labelForeground = ThemeColors.getForegroundColor();

    private static final Color labelBackground = ThemeColors.getBackgroundColor();

    /**
     * Static, so every dialog shares it; openUrl reads it through getSavedValue.
     */
    private static String savedValue;

    private JButton okButton;

    private JButton cancelButton;

    private JButton backButton;

    private JLabel backgroundLabel;

    private DecimalTextField amountField;

    private JCheckBox fullAmountCheckBox;

    private JLabel totalLabel;

    private JLabel totalValue;

    private JLabel unitPriceLabel;

    private JLabel unitPriceValue;

    private JLabel quantityLabel;

    private JLabel quantityValue;

    private JLabel chipsLabel;

    private JLabel cashLabel;

    private JLabel messageLabel;

    private JLabel helpLink;

    private JLabel helpLinkAlt;

    private JLabel balanceValue;

    private JLabel balanceLabel;

    private JLabel limitValue;

    private JLabel limitLabel;

    private JLabel minValue;

    private JLabel minLabel;

    private JLabel maxValue;

    private JLabel maxLabel;

    private JLabel ownedValue;

    private JLabel ownedLabel;

    private JLabel feeValue;

    private JLabel feeLabel;

    private JLabel cashValue;

    private JLabel chipsValue;

    private Icon backgroundIcon;

    private LimitedTextArea summaryArea;

    private LimitedTextArea noticeArea;

    private ServerLink requestSender;

    /**
     * Chip amount handed back to the caller: parsed from the text field on OK in mode 0, ZERO on
     * OK in any other mode, or maxChips when setLimits locks the selection.
     */
    private Amount2 selectedChips = Amount2.ZERO;

    private Amount2 maxChips = Amount2.ZERO;

    /**
     * Upper bound for an entered amount on OK, shown in the check box label, and compared against
     * reserved values in applyUpdate to choose panel 3 or 4.
     */
    private Amount2 costLimit = Amount2.ZERO;

    /**
     * Lower bound for an entered amount; an entry below it is refused with a message.
     */
    private Amount2 minAmount = Amount2.ZERO;

    /**
     * Amount put back into the field when the full-amount box is cleared.
     */
    private Amount2 fullAmount = Amount2.ZERO;

    /**
     * -1 while no choice has been made (reset each time panel 2 is shown), 0 after OK, 2 after
     * Cancel.
     */
    private int result = -1;

    private final HandText formatter;

    /**
     * Panel number last built by showPanel: 0 entry, 1 account summary, 2 waiting for buy-in data,
     * 3 and 4 message panels.
     */
    private int mode = 0;

    /**
     * Panel shown before the current one; Back returns to it.
     */
    private int previousMode = mode;

    /**
     * Latest account summary; null while a request is pending, and updateSummaryText then shows a
     * placeholder.
     */
    private ScoringRule accountSummary = null;

    public BuyChipsDialog(Frame owner, HandText formatter,
            ServerLink requestSender) {
        super(owner);
        this.formatter = formatter;
        this.requestSender = requestSender;

        // With no layout manager, each component gets its size and position in the init methods.
        getContentPane().setLayout(null);
        // pack() makes the dialog displayable, so getInsets() below reports the real border sizes.
        pack();
        setResizable(false);

        // The extension list is passed as one bracketed pattern string; ResourceLoader decides how
        // to resolve it.
        backgroundIcon = ResourceLoader.getInstance().getIcon(
                "/ui/graphics/buychips." + '[' + "jpg" + '|' + "png" + '|'
                        + "gif" + ']');

        Insets insets = getInsets();

        getContentPane().setBackground(ThemeColors.getBackgroundColor());
        setSize(backgroundIcon.getIconWidth() + insets.left + insets.right,
                280);
        setLocationRelativeTo(owner);
        setModal(true);
        // Every component must exist before showPanel runs, because it only adds components that
        // are already built; the image label needs the icon loaded above.
        initAmountField();
        initCheckBox();
        initButtons();
        initLabels();
        initImageLabel();
        initTextAreas();
        // Starts on the waiting panel until buy-in data arrives.
        showPanel(2);
    }

    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();

        // Enter in the field or on the check box acts as a click on OK, so all validation stays in
        // the OK branch.
        if (source == amountField || source == fullAmountCheckBox) {
            okButton.doClick();
        } else if (source == okButton) {
            // Only the entry panel takes an amount; OK from message panel 3 or 4 confirms with
            // zero chips.
            if (mode == 0) {
                selectedChips = formatter.parseAmount(amountField.getText());

                // Example: with minAmount 10, an entry of 5 shows a message and returns, so the
                // dialog stays open and result is unchanged.
                if (selectedChips.isLessThan(minAmount)) {
                    StyledOptionPane
                            .showMessageDialog(
                                    this,
                                    UiMessages.getMessage("BuyChipsDialog.2"),
                                    UiMessages.getMessage("BuyChipsDialog.3"),
                                    JOptionPane.INFORMATION_MESSAGE);

                    return;
                }

                // An entry above costLimit is refused the same way, without closing.
                if (selectedChips.isGreaterThan(costLimit)) {
                    StyledOptionPane
                            .showMessageDialog(
                                    this,
                                    UiMessages.getMessage("BuyChipsDialog.4"),
                                    UiMessages.getMessage("BuyChipsDialog.5"),
                                    JOptionPane.INFORMATION_MESSAGE);

                    return;
                }
            } else {
                selectedChips = Amount2.ZERO;
            }

            // Hiding the modal dialog lets the caller's setVisible(true) return; the caller then
            // reads getResult and getSelectedChips.
            result = 0;
            setVisible(false);
        } else if (source == cancelButton) {
            result = 2;
            setVisible(false);
        } else if (source == backButton) {
            // previousMode was recorded when panel 1 was shown, so this returns to the panel the
            // help link was clicked from.
            showPanel(previousMode);
        }
    }

    /**
     * Rebuilds the content pane for the given panel number and records the switch in mode and
     * previousMode. In each case backgroundLabel is added last: with no layout manager, components
     * added earlier paint on top, so the image must come last to stay behind the rest.
     */
    private void showPanel(int panelType) {
        getContentPane().removeAll();

        switch (panelType) {
            case 0: {
                getContentPane().add(amountField);
                getContentPane().add(fullAmountCheckBox);
                getContentPane().add(cancelButton);
                getContentPane().add(okButton);
                getContentPane().add(chipsLabel);
                getContentPane().add(cashLabel);
                getContentPane().add(chipsValue);
                getContentPane().add(cashValue);
                getContentPane().add(unitPriceLabel);
                getContentPane().add(unitPriceValue);
                getContentPane().add(quantityLabel);
                getContentPane().add(quantityValue);
                getContentPane().add(totalLabel);
                getContentPane().add(totalValue);
                getContentPane().add(helpLink);
                getContentPane().add(backgroundLabel);
                // OK was disabled on the waiting panel and has to be enabled again here.
                okButton.setEnabled(true);
                okButton.requestFocus();
                break;
            }

            case 1: {
                getContentPane().add(backButton);
                getContentPane().add(balanceLabel);
                getContentPane().add(balanceValue);
                getContentPane().add(limitLabel);
                getContentPane().add(limitValue);
                getContentPane().add(minLabel);
                getContentPane().add(minValue);
                getContentPane().add(maxLabel);
                getContentPane().add(maxValue);
                getContentPane().add(ownedLabel);
                getContentPane().add(ownedValue);
                getContentPane().add(backgroundLabel);
                break;
            }

            case 2: {
                getContentPane().add(okButton);
                getContentPane().add(cancelButton);
                getContentPane().add(unitPriceLabel);
                getContentPane().add(unitPriceValue);
                getContentPane().add(quantityLabel);
                getContentPane().add(quantityValue);
                getContentPane().add(totalLabel);
                getContentPane().add(totalValue);
                getContentPane().add(backgroundLabel);
                // OK stays disabled until buy-in data arrives, and result is reset so an earlier
                // choice is not reported.
                okButton.setEnabled(false);
                result = -1;
                break;
            }

            case 3:
            case 4: {
                getContentPane().add(okButton);
                getContentPane().add(cancelButton);

                // Panel 3 builds its message from the current minAmount each time it is shown;
                // panel 4 reuses the fixed text set in initTextAreas.
                if (panelType == 3) {
                    summaryArea.setText(UiMessages.getMessage("BuyChipsDialog.6")
                            + formatter.formatAmount(minAmount, 1)
                            + UiMessages.getMessage("BuyChipsDialog.7")
                            + UiMessages.getMessage("BuyChipsDialog.8"));
                    getContentPane().add(summaryArea);
                    // The mouse handler accepts clicks on the help link in modes 0 and 3, so it is
                    // live here as well.
                    getContentPane().add(helpLink);
                } else {
                    getContentPane().add(noticeArea);
                }

                getContentPane().add(unitPriceLabel);
                getContentPane().add(unitPriceValue);
                getContentPane().add(quantityLabel);
                getContentPane().add(quantityValue);
                getContentPane().add(totalLabel);
                getContentPane().add(totalValue);
                getContentPane().add(backgroundLabel);
                okButton.setEnabled(true);
                break;
            }
        }

        // Recorded after the switch so Back can return; showing the same panel twice makes
        // previousMode equal mode.
        previousMode = mode;
        this.mode = panelType;
        // removeAll and add do not refresh the screen by themselves, so a repaint is requested.
        repaint();
    }

    /**
     * Applies a server reply on the event thread (queued by handle). A null reply, sent by
     * close(), moves a dialog still waiting on panel 2 to panel 3. A buy-in reply updates the
     * limits in any mode but changes the panel only while waiting: reserved costLimit values
     * select panel 3 or 4, and any other value opens the entry panel.
     */
    private synchronized void applyUpdate(Reply z) {
        if (z == null) {
            if (mode == 2) {
                showPanel(3);
            } else if (mode == 1) {
            }
        }

        // A null reply matches no instanceof test, so close() only reaches the branch above.
        if (z instanceof AccountSummaryReply) {
            accountSummary = ((AccountSummaryReply) z).summary;
            updateSummaryText();
            repaint();
        } else if (z instanceof BuyInDataReply) {
            setLimits(((BuyInDataReply) z).maxChips, ((BuyInDataReply) z).minAmount,
                    ((BuyInDataReply) z).costLimit, ((BuyInDataReply) z).fullAmount);

            // Outside mode 2, the new limits are stored without changing the visible panel.
            if (mode == 2) {
                if (costLimit
                        .equals(ReservedValues.MINUS_TWO_VALUE)) {
                    showPanel(3);
                } else if (costLimit
                        .equals(ReservedValues.MINUS_THREE_VALUE)) {
                    showPanel(4);
                } else {
                    showPanel(0);
                }
            }
        }
    }

    /**
     * Opens the static saved value in a browser; does nothing while it is null.
     */
    private void openUrl() {
        if (getSavedValue() != null) {
            BrowserLauncher.openUrl(getSavedValue());
        }
    }

    /**
     * Accepts unsigned amounts with two decimals; Enter fires actionPerformed, and focus changes
     * select or clear its text.
     */
    private void initAmountField() {
        amountField = new DecimalTextField();
        amountField.setDecimals(2);
        amountField.setSignAllowed(false);
        amountField.setSize(80, 20);
        amountField.setBackground(Color.white);
        amountField.setForeground(Color.black);
        amountField.setFont(new Font("Dialog", Font.PLAIN, 13));
        amountField.setLocation(100, 120);
        amountField.addActionListener(this);
        amountField.addFocusListener(this);
    }

    /**
     * Covers the whole image from the origin; showPanel adds it last so it paints beneath
     * everything else.
     */
    private void initImageLabel() {
        backgroundLabel = new JLabel(backgroundIcon);
        backgroundLabel.setBorder(BorderFactory
                .createLineBorder(Color.black));
        backgroundLabel.setSize(backgroundIcon.getIconWidth(),
                backgroundIcon.getIconHeight());
        backgroundLabel.setLocation(0, 0);
    }

    private void initButtons() {
        okButton = new JButton(
                UiMessages.getMessage("BuyChipsDialog.10"));
        okButton.setBackground(ThemeColors.getHighlightColor());
        okButton.setForeground(ThemeColors.getShadowColor());
        okButton.setMargin(new Insets(0, 0, 0, 0));
        okButton.setSize(60, 30);
        okButton.setLocation(240, 215);
        // Enter on the focused button fires actionPerformed with the button as source, the same as
        // a click.
        okButton.registerKeyboardAction(this, KeyStroke.getKeyStroke(
                KeyEvent.VK_ENTER, 0), JComponent.WHEN_FOCUSED);
        okButton.addActionListener(this);

        cancelButton = new JButton(UiMessages.getMessage("BuyChipsDialog.11"));
        cancelButton.setBackground(ThemeColors.getHighlightColor());
        cancelButton.setForeground(ThemeColors.getShadowColor());
        cancelButton.setMargin(new Insets(0, 0, 0, 0));
        cancelButton.setSize(60, 30);
        cancelButton.setLocation(310, 215);
        cancelButton.registerKeyboardAction(this, KeyStroke.getKeyStroke(
                KeyEvent.VK_ENTER, 0), JComponent.WHEN_FOCUSED);
        cancelButton.addActionListener(this);

        backButton = new JButton(UiMessages.getMessage("BuyChipsDialog.12"));
        backButton.setBackground(ThemeColors.getHighlightColor());
        backButton.setForeground(ThemeColors.getShadowColor());
        backButton.setMargin(new Insets(2, 2, 2, 2));
        backButton.setSize(60, 30);
        // Same position as Cancel, but showPanel never adds both to one panel: Back appears only
        // on panel 1, and Cancel only on the others.
        backButton.setLocation(310, 215);
        backButton.registerKeyboardAction(this, KeyStroke.getKeyStroke(
                KeyEvent.VK_ENTER, 0), JComponent.WHEN_FOCUSED);
        backButton.addActionListener(this);
    }

    /**
     * summaryArea and noticeArea share size and position; showPanel adds only one of them,
     * summaryArea for panel 3 and noticeArea for panel 4.
     */
    private void initTextAreas() {
        messageLabel = new JLabel();
        messageLabel.setForeground(ThemeColors.getForegroundColor());
        messageLabel.setBackground(ThemeColors.getBackgroundColor());
        messageLabel.setSize(200, 200);
        messageLabel.setLocation(10, 90);
        messageLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        messageLabel.setVerticalAlignment(SwingConstants.TOP);

        summaryArea = new LimitedTextArea();
        summaryArea.setForeground(ThemeColors.getForegroundColor());
        summaryArea.setBackground(ThemeColors.getBackgroundColor());
        summaryArea.setSize(340, 50);
        summaryArea.setLocation(20, 90);
        summaryArea.setFont(new Font("Dialog", Font.PLAIN, 12));
        summaryArea.setLineWrap(true);
        summaryArea.setWrapStyleWord(true);

        noticeArea = new LimitedTextArea();
        noticeArea.setForeground(ThemeColors.getForegroundColor());
        noticeArea.setBackground(ThemeColors.getBackgroundColor());
        noticeArea.setSize(340, 50);
        noticeArea.setLocation(20, 90);
        noticeArea.setFont(new Font("Dialog", Font.PLAIN, 12));
        noticeArea.setLineWrap(true);
        noticeArea.setWrapStyleWord(true);
        noticeArea.setText(UiMessages.getMessage("BuyChipsDialog.16"));
    }

    private void initLabels() {
        // top left
        chipsLabel = new JLabel(UiMessages.getMessage("BuyChipsDialog.17"));
        chipsLabel.setForeground(labelForeground);
        chipsLabel.setBackground(labelBackground);
        chipsLabel.setSize(120, 20);
        chipsLabel.setLocation(10, 90);

        cashLabel = new JLabel(UiMessages.getMessage("BuyChipsDialog.18"));
        cashLabel.setForeground(labelForeground);
        cashLabel.setBackground(labelBackground);
        cashLabel.setSize(120, 20);
        cashLabel.setLocation(10, 120);

        // top right
        chipsValue = new JLabel();
        chipsValue.setForeground(labelForeground);
        chipsValue.setBackground(labelBackground);
        chipsValue.setSize(180, 20);
        chipsValue.setLocation(210, 90);
        chipsValue.setFont(new Font("Dialog", Font.PLAIN, 12));

        cashValue = new JLabel();
        cashValue.setForeground(labelForeground);
        cashValue.setBackground(labelBackground);
        cashValue.setSize(180, 20);
        cashValue.setLocation(210, 120);
        cashValue.setFont(new Font("Dialog", Font.PLAIN, 12));

        // bottom left
        unitPriceLabel = new JLabel(
                UiMessages.getMessage("BuyChipsDialog.21"));
        unitPriceLabel.setForeground(labelForeground);
        unitPriceLabel.setBackground(labelBackground);
        unitPriceLabel.setSize(140, 20);
        unitPriceLabel.setLocation(10, 160);

        quantityLabel = new JLabel(UiMessages.getMessage("BuyChipsDialog.23"));
        quantityLabel.setForeground(labelForeground);
        quantityLabel.setBackground(labelBackground);
        quantityLabel.setSize(120, 20);
        quantityLabel.setLocation(10, 180);

        totalLabel = new JLabel(UiMessages.getMessage("BuyChipsDialog.25"));
        totalLabel.setForeground(labelForeground);
        totalLabel.setBackground(labelBackground);
        totalLabel.setSize(120, 20);
        totalLabel.setLocation(10, 200);

        // bottom right
        unitPriceValue = new JLabel();
        unitPriceValue.setForeground(labelForeground);
        unitPriceValue.setBackground(labelBackground);
        unitPriceValue.setSize(140, 20);
        unitPriceValue.setLocation(75, 160);
        unitPriceValue.setFont(new Font("Dialog", Font.PLAIN, 12));

        quantityValue = new JLabel();
        quantityValue.setForeground(labelForeground);
        quantityValue.setBackground(labelBackground);
        quantityValue.setSize(200, 20);
        quantityValue.setLocation(75, 180);
        quantityValue.setFont(new Font("Dialog", Font.PLAIN, 12));

        totalValue = new JLabel();
        totalValue.setForeground(labelForeground);
        totalValue.setBackground(labelBackground);
        totalValue.setSize(220, 20);
        totalValue.setLocation(75, 200);
        totalValue.setFont(new Font("Dialog", Font.PLAIN, 12));

        // Account summary rows: labels at x=10, values right-aligned at x=10+120=130, and each row
        // h=20 tall, starting from x2=90, which serves as a vertical offset. Adding 2 to y leaves
        // a blank row, so the rows fall at balance 90, limit 110, min 150, max 170, owned 190 and
        // fee 230.
        int x1 = 10;
        int x2 = 90;
        int x3 = 120;
        int h = 20;
        int w1 = 120;

        int y = 0;
        balanceLabel = new JLabel(UiMessages.getMessage("BuyChipsDialog.27"));
        balanceLabel.setForeground(labelForeground);
        balanceLabel.setBackground(labelBackground);
        balanceLabel.setSize(w1, h);
        balanceLabel.setLocation(x1, x2 + y);

        balanceValue = new JLabel();
        balanceValue.setForeground(labelForeground);
        balanceValue.setBackground(labelBackground);
        balanceValue.setSize(w1, h);
        balanceValue.setLocation(x1 + x3, x2 + y);
        balanceValue.setFont(new Font("Dialog", Font.PLAIN, 12));
        balanceValue.setHorizontalAlignment(SwingConstants.RIGHT);
        y++;
        limitLabel = new JLabel(UiMessages.getMessage("BuyChipsDialog.29"));
        limitLabel.setForeground(labelForeground);
        limitLabel.setBackground(labelBackground);
        limitLabel.setSize(w1, h);
        limitLabel.setLocation(x1, x2 + y * h);

        limitValue = new JLabel();
        limitValue.setForeground(labelForeground);
        limitValue.setBackground(labelBackground);
        limitValue.setSize(w1, h);
        limitValue.setLocation(x1 + x3, x2 + y * h);
        limitValue.setFont(new Font("Dialog", Font.PLAIN, 12));
        limitValue.setHorizontalAlignment(SwingConstants.RIGHT);
        y += 2;

        minLabel = new JLabel(UiMessages.getMessage("BuyChipsDialog.31"));
        minLabel.setForeground(labelForeground);
        minLabel.setBackground(labelBackground);
        minLabel.setSize(w1, h);
        minLabel.setLocation(x1, x2 + y * h);

        minValue = new JLabel();
        minValue.setForeground(labelForeground);
        minValue.setBackground(labelBackground);
        minValue.setSize(w1, h);
        minValue.setLocation(x1 + x3, x2 + y * h);
        minValue.setFont(new Font("Dialog", Font.PLAIN, 12));
        minValue.setHorizontalAlignment(SwingConstants.RIGHT);
        y++;

        maxLabel = new JLabel(UiMessages.getMessage("BuyChipsDialog.33"));
        maxLabel.setForeground(labelForeground);
        maxLabel.setBackground(labelBackground);
        maxLabel.setSize(w1, h);
        maxLabel.setLocation(x1, x2 + y * h);

        maxValue = new JLabel();
        maxValue.setForeground(labelForeground);
        maxValue.setBackground(labelBackground);
        maxValue.setSize(w1, h);
        maxValue.setLocation(x1 + x3, x2 + y * h);
        maxValue.setFont(new Font("Dialog", Font.PLAIN, 12));
        maxValue.setHorizontalAlignment(SwingConstants.RIGHT);
        y++;

        ownedLabel = new JLabel(UiMessages.getMessage("BuyChipsDialog.35"));
        ownedLabel.setForeground(labelForeground);
        ownedLabel.setBackground(labelBackground);
        ownedLabel.setSize(w1, h);
        ownedLabel.setLocation(x1, x2 + y * h);

        ownedValue = new JLabel();
        ownedValue.setForeground(labelForeground);
        ownedValue.setBackground(labelBackground);
        ownedValue.setSize(w1, h);
        ownedValue.setLocation(x1 + x3, x2 + y * h);
        ownedValue.setFont(new Font("Dialog", Font.PLAIN, 12));
        ownedValue.setHorizontalAlignment(SwingConstants.RIGHT);
        y += 2;

        feeLabel = new JLabel(UiMessages.getMessage("BuyChipsDialog.37"));
        feeLabel.setForeground(labelForeground);
        feeLabel.setBackground(labelBackground);
        feeLabel.setSize(w1, h);
        feeLabel.setLocation(x1, x2 + y * h);

        feeValue = new JLabel();
        feeValue.setForeground(labelForeground);
        feeValue.setBackground(labelBackground);
        feeValue.setSize(120, 20);
        feeValue.setLocation(x1 + x3, x2 + y * h);
        feeValue.setFont(new Font("Dialog", Font.PLAIN, 12));

        helpLink = new JLabel(UiMessages.getMessage("BuyChipsDialog.39"));
        helpLink.setSize(150, 30);
        helpLink.setForeground(labelForeground);
        helpLink.setFont(new Font("Dialog", Font.BOLD | Font.ITALIC, 12));
        helpLink.setLocation(10, 220);

        helpLinkAlt = new JLabel(UiMessages.getMessage("BuyChipsDialog.41"));
        helpLinkAlt.setSize(150, 30);
        helpLinkAlt.setForeground(labelForeground);
        helpLinkAlt.setFont(new Font(UiMessages.getMessage("BuyChipsDialog.42"),
                Font.BOLD | Font.ITALIC, 12));
        helpLinkAlt.setLocation(10, 220);

        // One listener serves both links, and the mode checks restrict clicks and underlines to
        // particular panels.
        MouseAdapter mouse = new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // A click on the help link from the entry panel or panel 3 sends an account
                // summary request and switches to panel 1.
                if (e.getSource() == helpLink
                        && (mode == 0 || mode == 3)) {
                    loadAccountSummary();
                }

                if (e.getSource() == helpLinkAlt) {
                    openUrl();
                }
            }

            public void mouseEntered(MouseEvent e) {
                Object source = e.getSource();
                // The hover underline is drawn straight onto the content pane's graphics, not in a
                // paint method, so any repaint erases it; mouseExited relies on that.
                Graphics g = getContentPane().getGraphics();

                g.setColor(labelForeground);

                if (source.equals(helpLink)) {
                    // The underline length is the link text width, measured with the content
                    // pane's current font; it is drawn at the fixed y=241.
                    int w0 = g.getFontMetrics()
                            .stringWidth(helpLink.getText());

                    if (mode == 0 || mode == 3) {
                        g.drawLine(10, 241, 10 + w0, 241);
                    }
                }

                if (source.equals(helpLinkAlt)) {
                    if (mode == 1) {
                        g.drawLine(10, 241, 132, 241);
                    }
                }

                // A Graphics obtained from getGraphics must be disposed by the caller.
                g.dispose();
            }

            public void mouseExited(MouseEvent e) {
                // Repainting clears the underline drawn in mouseEntered.
                repaint();
            }
        };

        helpLink.addMouseListener(mouse);
        helpLinkAlt.addMouseListener(mouse);
    }

    /**
     * Checking the box fills the field with costLimit and locks it (see itemStateChanged); Enter
     * on the focused box fires actionPerformed, which clicks OK.
     */
    private void initCheckBox() {
        fullAmountCheckBox = new JCheckBox();
        fullAmountCheckBox.setSize(120, 20);
        fullAmountCheckBox.setBackground(labelBackground);
        fullAmountCheckBox.setForeground(labelForeground);
        fullAmountCheckBox.setOpaque(false);
        fullAmountCheckBox.setFont(new Font("Dialog", Font.PLAIN, 12));
        fullAmountCheckBox.setLocation(105, 92);
        fullAmountCheckBox.registerKeyboardAction(this, KeyStroke.getKeyStroke(
                KeyEvent.VK_ENTER, 0), JComponent.WHEN_FOCUSED);
        fullAmountCheckBox.addItemListener(this);
    }

    /**
     * Selecting all text on focus lets a typed amount replace the shown one; focusLost clears the
     * selection again.
     */
    public void focusGained(FocusEvent e) {
        if (e.getSource() instanceof JTextField) {
            ((JTextField) e.getSource()).selectAll();
        }
    }

    public void focusLost(FocusEvent e) {
        if (e.getSource() instanceof JTextField) {
            ((JTextField) e.getSource()).select(0, 0);
        }
    }

    public Amount2 getSelectedChips() {
        return selectedChips;
    }

    public static String getSavedValue() {
        return savedValue;
    }

    public int getResult() {
        return result;
    }

    /**
     * Can be called from any thread; the reply goes to applyUpdate through invokeLater, so every
     * Swing change happens on the event thread, in arrival order.
     */
    public void handle(Reply z) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                applyUpdate(z);
            }
        });
    }

    /**
     * Signals the dialog with a null reply; only a dialog still on the waiting panel reacts, by
     * showing panel 3.
     */
    public void close() {
        handle(null);
    }

    /**
     * Checking shows costLimit and blocks typing; unchecking restores fullAmount and returns focus
     * to the field. OK still parses the field text, so the value shown is the one that gets
     * validated.
     */
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource() == fullAmountCheckBox) {
            if (fullAmountCheckBox.isSelected()) {
                amountField.setText(formatter.formatAmount(costLimit,
                        2, false));
                amountField.setEnabled(false);
            } else {
                amountField.setText(formatter.formatAmount(fullAmount,
                        2, false));
                amountField.setEnabled(true);
                amountField.requestFocus();
            }
        }
    }

    /**
     * Sends the account summary request through the lobby cache with this dialog as listener, then
     * shows panel 1 with placeholder text until the AccountSummaryReply arrives through handle.
     * Clearing accountSummary after sending is safe because the reply is applied later on the
     * event thread. If sending throws, the trace is printed and the panel stays as it was.
     */
    public synchronized void loadAccountSummary() {
        try {
            ServerRequest request = new ServerRequest.GetAccountSummaryRequest();
            AppHooks.getInstance().getLobby().getCache().sendWithListener(request, this);
            accountSummary = null;
            updateSummaryText();
            showPanel(1);
        } catch (Exception x) {
            x.printStackTrace();
        }
    }

    /**
     * Requests buy-in data with this dialog as listener; without a requestSender nothing is sent,
     * and the dialog stays on the waiting panel until close() is called.
     */
    public void loadBuyInData() {
        if (requestSender != null) {
            try {
                TableRequest2 request = new GetBuyInDataRequest();
                requestSender.sendWithListener(request, this);
            } catch (ProtocolException x) {
                x.printStackTrace();
            }
        }
    }

    /**
     * Fills the account panel from accountSummary, formatting its three amounts with two decimals;
     * when it is null, the first row shows a placeholder and the other rows are blanked.
     */
    public void updateSummaryText() {
        if (accountSummary != null) {
            balanceValue.setText(accountSummary.getName());
            limitValue.setText(accountSummary.getDescription());
            minValue.setText(formatter.formatAmount(
                    accountSummary.getMaxValue(), 2, true));
            maxValue.setText(formatter.formatAmount(
                    accountSummary.getDefaultValue(), 2, true));
            ownedValue.setText(formatter.formatAmount(
                    accountSummary.getFallbackValue(), 2, true));
        } else {
            balanceValue
                    .setText(UiMessages.getMessage("BuyChipsDialog.44"));
            limitValue.setText("");
            minValue.setText("");
            maxValue.setText("");
            ownedValue.setText("");
        }
    }

    public void setSelectedChips(Amount2 selectedChips) {
        this.selectedChips = selectedChips;
    }

    /**
     * Fills the three detail labels shown on panels 0, 2, 3 and 4; the argument order (total,
     * quantity, price) is the reverse of the on-screen order.
     */
    public void setDetails(String totalText, String quantityText,
            String priceText) {
        quantityValue.setText(quantityText);
        unitPriceValue.setText(priceText);
        totalValue.setText(totalText);
    }

    /**
     * When the dialog goes from hidden to visible, the buy-in request is sent and panel 2 shown
     * before super.setVisible, because that call blocks for a modal dialog until it is hidden. The
     * reply is still applied, since the modal loop keeps dispatching events.
     */
    @Override
    public void setVisible(boolean b) {
        synchronized (this) {
            if (b && !isVisible()) {
                loadBuyInData();
                setLocationRelativeTo(getParent());
                showPanel(2);
            }
        }

        super.setVisible(b);
    }

    /**
     * Stores the four buy-in values and refreshes every widget that shows them: the field gets
     * fullAmount, the check box label gets costLimit in parentheses, and the two top labels get
     * maxChips and minAmount.
     */
    public void setLimits(Amount2 maxChips, Amount2 minAmount,
            Amount2 costLimit, Amount2 fullAmount) {
        this.maxChips = maxChips;
        this.minAmount = minAmount;
        this.costLimit = costLimit;
        this.fullAmount = fullAmount;
        amountField.setText(formatter.formatAmount(this.fullAmount, false,
                false));
        fullAmountCheckBox.setText("( "
                + formatter.formatAmount(this.costLimit, 2) + " )");
        chipsValue.setText(UiMessages.getMessage("BuyChipsDialog.51")
                + formatter.formatAmount(this.maxChips, 1));
        cashValue.setText(UiMessages.getMessage("BuyChipsDialog.52")
                + formatter.formatAmount(this.minAmount, 1));

        // The choice is locked when maxChips is at most minAmount: for example, maxChips 5 with
        // minAmount 10 checks and disables the box, disables the field and sets selectedChips to
        // 5, while maxChips 500 leaves both controls enabled. If the box was unchecked, checking
        // it fires itemStateChanged, which replaces the field text with costLimit.
        if (this.maxChips.isAtMost(minAmount)) {
            fullAmountCheckBox.setSelected(true);
            fullAmountCheckBox.setEnabled(false);
            amountField.setEnabled(false);
            setSelectedChips(this.maxChips);
        } else {
            fullAmountCheckBox.setSelected(false);
            fullAmountCheckBox.setEnabled(true);
            amountField.setEnabled(true);
        }
    }
}
