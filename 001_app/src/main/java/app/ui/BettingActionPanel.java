/*
 * Shows the player's betting controls for the next turn: up to four BetSlot buttons, one of three
 * sliders and preselect check boxes. updateActions reads a GameInfo. It saves the visible slider's
 * value and all-in flag, hides what the last turn showed, and then places one control per action
 * at a configured slot. Button clicks go through chooseAction or a confirm step to sendAction,
 * which submits to the ClockInfo listener. Check box changes go through notifyAction, which drops
 * them while updatingActions is set. applyConfiguration, setActionListener and setExtraCheckBox
 * must run before updateActions, because lazily built controls and the ante branch read those
 * fields.
 */
package app.ui;

import com.welnebex.poker.client.resources.Configuration;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.NativeMethods;

/**
 * Displays betting options available use the mouse. Provides the buttons that
 * are pressed to communicate a players betting action to the casino server.
 */
public class BettingActionPanel extends JComponent implements PaintHandler,
        GameListener, IntChangeListener {
    /**
     * Default slots for the three-button layout, 200 pixels apart on the same row;
     * applyConfiguration replaces them with configured points.
     */
    private Point[] threeButtonPositions = { new Point(0, 50), new Point(200, 50), new Point(400, 50) };
    /**
     * Default slots for the four-button layout, 150 pixels apart; used only when a GameInfo holds
     * exactly four actions.
     */
    private Point[] fourButtonPositions = { new Point(0, 50), new Point(150, 50), new Point(300, 50), new Point(450, 50) };

    /**
     * Range slider paired with a BettingState action; its kind is chosen from the option id in
     * updateActions.
     */
    private final PotBetSlider potBetSliderPanel;
    /**
     * Range slider paired with a MatchRecord action, configured with start, end, origin and limit.
     */
    private final SpreadBetSlider spreadBetSliderPanel;
    /**
     * Range slider paired with a BlindSchedule action; it always gets kind 14 and carries the
     * extra check box for rounding.
     */
    private final BlindSlider caribbeanAnteSliderPanel;

    /**
     * One button per action index in GameInfo, created on first use by getActionButton and reused
     * in later turns, so there are never more than four.
     */
    private final BetSlot[] actionButtons = new BetSlot[4];
    /**
     * One preselect box per action index, created on first use by getCheckBox and reused;
     * findCheckBox searches this array by the stored option id.
     */
    private final PreselectSeatButton[] checkBoxes = new PreselectSeatButton[4];

    /**
     * Built once by getCallButton and reused by every call dialog.
     */
    private JButton callButton = null;
    /**
     * Built once and shared by the call dialog and the all-in dialog; its click disposes both.
     */
    private JButton foldButton = null;

    /**
     * Cached modal dialog; setCallDialog disposes the old one before replacing it, and null makes
     * the next build create a fresh one.
     */
    private JDialog callDialog = null;
    private JDialog allInDialog = null;
    /**
     * Set once updateActions has laid out a ready action set; hideActions does nothing while it is
     * false.
     */
    private boolean hasActions = false;
    /**
     * Set when any mod 2 or 3 action is seen, even one that ends up with no box, so hideCheckBoxes
     * knows to scan.
     */
    private boolean checkBoxesShown = false;
    /**
     * True for the whole run of updateActions, so selection changes made while rebuilding the
     * boxes are not reported through notifyAction.
     */
    private boolean updatingActions = false;
    /**
     * Discard button from the latest update, or null; refreshDiscardLabels rewrites its text when
     * the discard selection changes.
     */
    private BetSlot amountActionButton;
    private PreselectButton amountCheckBox;
    private final ActionTextFormatter actionLabels;

    private final GameState gameState;
    private final ObserverList animationQueue;
    /**
     * Receives submitted actions and preselections; sendAction only submits while it is set and
     * sitting in, and chooseAction reads its info.
     */
    private ClockInfo actionListener;
    private PaintHandler repaintListener;
    private Configuration configuration;
    /**
     * Its selection is sent with action 14; it is disabled and cleared when the offered ante is
     * zero, so it must be set before such an action arrives.
     */
    private ImageCheckBox extraCheckBox;

    /**
     * Constructs a new action panel to show betting controls.
     *
     * @param animationQueue
     *            the queue to animate the buttons with.
     * @param gameState
     *            the state of the game in progress.
     * @param formatter
     *            the formatter.
     */
    public BettingActionPanel(ObserverList animationQueue, GameState gameState,
            HandText formatter) {
        this.animationQueue = animationQueue;
        this.gameState = gameState;
        actionLabels = new ActionTextFormatter(formatter);
        // With no layout manager, children are placed only by the setLocation and setBounds calls
        // made in updateActions and getCheckBox.
        setLayout(null);

        // Each slider starts hidden and disabled; updateActions shows at most the one paired with
        // the current action.
        potBetSliderPanel = new PotBetSlider(true);
        potBetSliderPanel.setName("PotBetSliderPanel");
        potBetSliderPanel.setVisible(false);
        potBetSliderPanel.setEnabled(false);
        potBetSliderPanel.setValueFormatter(formatter);
        add(potBetSliderPanel);

        spreadBetSliderPanel = new SpreadBetSlider(true);
        spreadBetSliderPanel.setName("SpreadBetSliderPanel");
        spreadBetSliderPanel.setVisible(false);
        spreadBetSliderPanel.setEnabled(false);
        spreadBetSliderPanel.setValueFormatter(formatter);
        add(spreadBetSliderPanel);

        caribbeanAnteSliderPanel = new BlindSlider();
        caribbeanAnteSliderPanel.setName("CaribbeanAnteSliderPanel");
        caribbeanAnteSliderPanel.setVisible(false);
        caribbeanAnteSliderPanel.setEnabled(false);
        caribbeanAnteSliderPanel.setValueFormatter(formatter);
        add(caribbeanAnteSliderPanel);
    }

    /**
     * Customizes the appearance and behavior of the panel.
     *
     * @param configuration
     *            the display options and behavior to use.
     */
    public void applyConfiguration(Configuration configuration) {
        // Bounds come straight from the configured rectangle.
        setBounds(configuration.getRectangle("bounds"));
        this.configuration = configuration;

        // Each array needs at least three entries, or the indexing below throws
        // ArrayIndexOutOfBoundsException.
        int[] posX = configuration.getIntArray("threeButtonXPos");
        int[] posY = configuration.getIntArray("threeButtonYPos");
        threeButtonPositions = new Point[]
            { new Point(posX[0], posY[0]),
                new Point(posX[1], posY[1]),
                new Point(posX[2], posY[2]) };
        // The four-button arrays need at least four entries.
        posX = configuration.getIntArray("fourButtonXPos");
        posY = configuration.getIntArray("fourButtonYPos");
        fourButtonPositions = new Point[]
            { new Point(posX[0], posY[0]),
                new Point(posX[1], posY[1]),
                new Point(posX[2], posY[2]),
                new Point(posX[3], posY[3]) };

        // All three sliders are set up from the same "betSlider" sub-configuration.
        Configuration slider = configuration.getConfiguration("betSlider");
        potBetSliderPanel.initialize(slider);
        spreadBetSliderPanel.initialize(slider);
        caribbeanAnteSliderPanel.initialize(slider);

        potBetSliderPanel.accept(this);
        spreadBetSliderPanel.accept(this);
        caribbeanAnteSliderPanel.accept(this);
    }

    /**
     * Shows betting options available to the player for the next action.
     *
     * @param actions
     *            the possible actions that may be performed.
     */
    public void updateActions(GameInfo actions) {
        try {
            // The slider state is read first, because hideActions below hides the sliders and
            // isVisible would then be false. If both are visible, the ante slider's value
            // overrides the pot slider's. The spread slider gives only its all-in flag.
            Amount2 previous = null;
            boolean allIn = false;

            if ((potBetSliderPanel != null)
                    && potBetSliderPanel.isVisible()) {
                previous = potBetSliderPanel.getCurrentValue();
                allIn = potBetSliderPanel.isAllIn();
            }

            if ((caribbeanAnteSliderPanel != null)
                    && caribbeanAnteSliderPanel.isVisible()) {
                previous = caribbeanAnteSliderPanel.getCurrentValue();
                allIn = caribbeanAnteSliderPanel.isAllIn();
            }

            if ((spreadBetSliderPanel != null)
                    && spreadBetSliderPanel.isVisible()) {
                allIn = spreadBetSliderPanel.isAllIn();
            }

            // Set before any hiding or reselecting; the finally block clears it even on the early
            // returns or if toOptionId throws.
            updatingActions = true;
            // Hides last turn's buttons and sliders and disposes any open confirm dialog before
            // the new set is laid out.
            refreshIfChanged();
            hideCheckBoxes();

            // A null action set leaves the panel empty.
            if (actions == null) {
                return;
            }

            boolean refresh = false;
            boolean wait = false;
            // The box stored with option id 2, if any; its selection is kept only when the new set
            // still offers option 2.
            final PreselectButton option = findCheckBox(2);

            if ((option != null) && (option.isSelected())) {
                if (actions.hasOption(2)) {
                    wait = true;
                }
            }

            if ((option != null) && !wait) {
                option.setSelected(false);
            }

            // When the set is not ready, the panel stays cleared, but the option 2 preselection
            // was already kept or dropped above.
            if (!actions.isReady()) {
                return;
            }

            hasActions = true;

            // Action i always uses slot i of the chosen layout, and a skipped option still takes
            // up its slot. Any size other than four uses the three-slot layout.
            Point[] positions = threeButtonPositions;

            if (actions.size() == 4) {
                positions = fourButtonPositions;
            }

            // Cleared each turn so refreshDiscardLabels touches only the discard controls of this
            // update.
            amountActionButton = null;
            amountCheckBox = null;

            for (int i = 0, size = actions.size(); i < size; i++) {
                PlayerAction2 action = actions.get(i);
                int optionId = action.getOptionId();
                int action2 = action.getActionId();
                // Every mod is cast to SelectionItem. Its selection picks the control: 1 gives a
                // button, 2 or 3 gives a preselect box, and any other value gives nothing.
                SelectionItem seat = (SelectionItem) action.getMod();
                int mod = seat.getSelection();

                // Option 11 never gets a control.
                if (optionId == 11) {
                    continue; // skip
                }

                switch (mod) {
                case 1:
                    // Only button actions set this, and it triggers the revalidate, repaint and
                    // bringToFront at the end.
                    refresh = true;

                    // A fixed-amount action; the button carries the payload as its chips, and the
                    // label shows that amount.
                    if (seat instanceof StreamedRecord) {
                        StreamedRecord req = (StreamedRecord) seat;
                        BetSlot button = getActionButton(i, action2, req.getPayload());
                        button.setEnabled(true);
                        button.setVisible(true);
                        button.setLocation(positions[i]);
                        button.setLines(actionLabels
                                        .describeActionParts(action.getOptionId(),
                                                req.getPayload(), Amount2.ZERO,
                                                true));
                    } else if (seat instanceof MatchRecord) {
                        // A spread action; the slider is linked to the button through setListener.
                        MatchRecord bet = (MatchRecord) seat;
                        BetSlot button = getActionButton(i, action2, bet
                                        .getStart());
                        button.setEnabled(true);
                        button.setVisible(true);
                        button.setLocation(positions[i]);

                        // Option 5 gives slider kind 5; every other option gives 6.
                        int viewer = optionId == 5 ? 5 : 6;
                        spreadBetSliderPanel.setRounding(bet.getOrigin()
                                .hasFraction());
                        spreadBetSliderPanel.configure(viewer, bet
                                .getStart(), bet.getEnd(), bet.getOrigin(), bet
                                .getLimit(), bet.isAdjusted());
                        spreadBetSliderPanel.setListener(button);
                        spreadBetSliderPanel.setVisible(true);
                        spreadBetSliderPanel.setEnabled(true);
                        // This only moves input focus when the slider seen before the update was
                        // all-in.
                        animateButton(spreadBetSliderPanel, allIn);
                    } else if (seat instanceof BettingState) {
                        int streamed;
                        BettingState bet = (BettingState) seat;
                        BetSlot button = getActionButton(i, action2, bet
                                        .getBet());
                        button.setEnabled(true);
                        button.setVisible(true);
                        button.setLocation(positions[i]);

                        // Maps the option to a slider kind: 5 to 5, 6 to 6, 13 to 14, and anything
                        // else to 5.
                        if (optionId == 5) {
                            streamed = 5;
                        } else if (optionId == 6) {
                            streamed = 6;
                        } else if (optionId == 13) {
                            streamed = 14;
                        } else {
                            streamed = 5;
                        }

                        potBetSliderPanel.setRounding(bet.getCurrent()
                                .hasFraction());
                        Amount2 current = bet.getCurrent();

                        // Keeps the player's earlier slider value when isBetween places it in the
                        // new bet-to-raise range. For example, 40 stays when the range is 20 to
                        // 100, while 150 falls back to bet.getCurrent().
                        if (previous != null) {
                            if (previous.isBetween(bet.getBet(),
                                            bet.getRaise())) {
                                current = previous;
                            }
                        }

                        potBetSliderPanel.configure(streamed, bet.getBet(),
                                bet.getRaise(), current, bet.getPrevious(),
                                bet.getCall(), bet.getPotAfterCall(),
                                bet.isAllIn());
                        potBetSliderPanel.setListener(button);
                        potBetSliderPanel.setVisible(true);
                        potBetSliderPanel.setEnabled(true);
                        animateButton(potBetSliderPanel, allIn);
                    } else if (seat instanceof BlindSchedule) {
                        BlindSchedule blind = (BlindSchedule) seat;
                        BetSlot button = getActionButton(i, action2, blind
                                        .getBigBlind());
                        button.setEnabled(true);
                        button.setVisible(true);
                        button.setLocation(positions[i]);

                        // The ante slider always uses kind 14.
                        int heaven = 14;
                        caribbeanAnteSliderPanel.setRounding(blind
                                .getSmallBlind().hasFraction());
                        Amount2 current = blind.getSmallBlind();

                        // With a zero ante, the extra box is disabled and unticked, so the action
                        // 14 click sends false for it.
                        if (extraCheckBox.isEnabled()
                                && blind.getAnte().isZero()) {
                            extraCheckBox.setEnabled(false);
                            extraCheckBox.setSelected(false);
                        }

                        // The same reuse of the earlier value, tested against the
                        // big-blind-to-ante range.
                        if (previous != null) {
                            if (previous.isBetween(blind.getBigBlind(),
                                            blind.getAnte())) {
                                current = previous;
                            }
                        }

                        caribbeanAnteSliderPanel
                                .setRange(heaven, blind.getBigBlind(), blind
                                                .getAnte(), blind
                                                .getLevelLength(), current,
                                                blind.getLimit());
                        caribbeanAnteSliderPanel.setListener(button);
                        caribbeanAnteSliderPanel.setVisible(true);
                        caribbeanAnteSliderPanel.setEnabled(true);
                        animateButton(caribbeanAnteSliderPanel, allIn);
                    } else if (seat instanceof SelectionItem) {
                        BetSlot button = getActionButton(i, action2,
                                    Amount2.MINUS_ONE);
                        button.setEnabled(true);
                        button.setVisible(true);
                        button.setLocation(positions[i]);
                        List<String> labels;

                        // Option 12 is the discard action; its label counts the current discard
                        // selection, and the button is remembered for refreshDiscardLabels.
                        if (optionId == 12) {
                            final int discards = gameState.getBettingState()
                                        .getCurrent();
                            labels = actionLabels.describeDiscard(optionId,
                                            discards, false);
                            amountActionButton = button;
                        } else {
                            labels = actionLabels.describeActionParts(
                                        optionId, Amount2.ZERO, Amount2.ZERO,
                                        false);
                        }

                        button.setLines(labels);
                    }

                    break;
                // Mods 2 and 3 both give a preselect box for this slot instead of a button.
                case 2:
                case 3:
                    checkBoxesShown = true;

                    // Range-based kinds get no box; the slot stays empty, though checkBoxesShown
                    // is already set.
                    if (seat instanceof MatchRecord
                            || seat instanceof BettingState
                            || seat instanceof BlindSchedule) {
                        break;
                    }

                    // MINUS_ONE unless a fixed amount is offered; in the item listener, a
                    // non-positive amount sends the action with no amount.
                    Amount2 chips = Amount2.MINUS_ONE;

                    if (seat instanceof StreamedRecord) {
                        StreamedRecord req = (StreamedRecord) seat;
                        chips = req.getPayload();
                    }

                    // The box stores the server action from toOptionId as its index and the raw
                    // option id as its count. An option outside the mapped set makes toOptionId
                    // throw, which aborts the rest of the update.
                    PreselectSeatButton checkBox = getCheckBox(i, toOptionId(optionId), optionId, chips);

                    checkBox.setEnabled(true);
                    // These selection changes happen while updatingActions is true, so
                    // notifyAction ignores the item events they raise.
                    checkBox.setSelected(false);

                    // Restores the option 2 preselection only when wait was computed above.
                    if (optionId == 2) {
                        checkBox.setSelected(wait);
                    } else {
                        checkBox.setSelected(false);
                    }

                    if (optionId == 2) {
                        // The label depends on whether option 3 is offered too: line kind 1 if so,
                        // otherwise kind 2.
                        if (actions.hasOption(3)) {
                            final String text = actionLabels
                                        .describeActionLine(1,
                                                    Amount2.ZERO, Amount2.ZERO,
                                                    true);
                            checkBox.setText(text);
                        } else {
                            final String text = actionLabels
                                        .describeActionLine(2,
                                                    Amount2.ZERO, Amount2.ZERO,
                                                    true);
                            checkBox.setText(text);
                        }
                    } else if (optionId >= 0) {
                        Amount2 chips2 = Amount2.ZERO;

                        if (seat instanceof StreamedRecord) {
                            StreamedRecord req = (StreamedRecord) seat;
                            chips2 = req.getPayload();
                        }

                        // A discard preselect shows the count of selected cards and is remembered
                        // for refreshDiscardLabels.
                        if (optionId == 12) {
                            String text = actionLabel(gameState.getBettingState()
                                    .getCurrent());
                            checkBox.setText(text);
                            amountCheckBox = checkBox;
                        } else {
                            final String text = actionLabels
                                    .describeActionLine(optionId, chips2, Amount2.ZERO, true);
                            checkBox.setText(text);
                        }
                    }

                    // A box takes the same slot position a button would have used.
                    checkBox.setLocation(positions[i]);
                    checkBox.setVisible(true);
                default:
                    break;
                }
            }

            // Only when at least one button was shown does the panel lay out again and try to
            // raise its window.
            if (refresh) {
                revalidate();
                repaint();
                bringToFront();
            }
        } finally {
            // Cleared here so later check box clicks reach the listener.
            updatingActions = false;
        }
    }

    private void animateButton(BaseSlider slider, boolean allIn) {
        // Only requests focus for the slider when the slider from the previous update was all-in;
        // otherwise nothing happens.
        if (allIn) {
            slider.requestInputFocus();
        }
    }

    private void bringToFront() {
        // Assumes the top-level ancestor is a Frame; the native call is made only when the window
        // has neither focus nor active state.
        final Frame frame = (Frame) getTopLevelAncestor();

        if (!frame.hasFocus() && !frame.isActive()) {
            NativeMethods.bringToFront((Frame) getTopLevelAncestor());
        }
    }

    private void refreshIfChanged() {
        // revalidate if changed from previous
        if (hideActions()) {
            revalidate();
            repaint();
        }
    }

    private boolean hideActions() {
        // Disposes both dialogs and hides all sliders whenever actions were shown, but only an
        // enabled button that gets hidden makes it return true.
        if (hasActions) {
            boolean refresh = false;
            setCallDialog((JDialog) null);
            setAllInDialog((JDialog) null);
            hasActions = false;
            potBetSliderPanel.setEnabled(false);
            potBetSliderPanel.setVisible(false);
            spreadBetSliderPanel.setEnabled(false);
            spreadBetSliderPanel.setVisible(false);
            caribbeanAnteSliderPanel.setEnabled(false);
            caribbeanAnteSliderPanel.setVisible(false);

            for (int i = 0; i < 4; i++) {
                BetSlot button = actionButtons[i];

                if (button != null) {
                    if (button.isEnabled()) {
                        button.setEnabled(false);
                        button.setVisible(false);
                        refresh = true;
                    }
                }
            }

            return refresh;
        }

        return false;
    }

    private void hideCheckBoxes() {
        // Resets the flag first, then disables and hides each enabled box, and lays out again
        // itself if any changed.
        if (checkBoxesShown) {
            checkBoxesShown = false;
            boolean refresh = false;

            for (int i = 0; i < 4; i++) {
                PreselectSeatButton option = checkBoxes[i];

                if (option != null) {
                    if (option.isEnabled()) {
                        option.setEnabled(false);
                        option.setVisible(false);
                        refresh = true;
                    }
                }
            }

            if (refresh) {
                revalidate();
                repaint();
            }
        }
    }

    private PreselectButton findCheckBox(int count) {
        // Matches on the option id stored with setCount and returns the first such box, or null.
        for (int i = 0; i < 4; ++i) {
            if ((checkBoxes[i] != null) && (checkBoxes[i].getCount() == count)) {
                return checkBoxes[i];
            }
        }

        return null;
    }

    /**
     * Updates the labels of the visible discard button and check box with the
     * current discard selection.
     */
    public void refreshDiscardLabels() {
        // Only visible controls are updated, so controls from an earlier turn are left alone.
        if ((amountActionButton != null) && amountActionButton.isVisible()) {
            amountActionButton.setLines(actionLabels.describeDiscard(12,
                    gameState.getBettingState().getCurrent(), true));
        }

        if ((amountCheckBox != null) && amountCheckBox.isVisible()) {
            // A ticked discard preselect is cleared, because its count no longer matches the new
            // selection.
            if (amountCheckBox.isSelected()) {
                amountCheckBox.setSelected(false);
            }

            String text = actionLabel(gameState.getBettingState().getCurrent());
            amountCheckBox.setText(text);
        }
    }

    /**
     * Convert GameInfo action ID to poker option ID.
     *
     * @param action
     *            the action to convert.
     * @return the action converted to the option.
     */
    private int toOptionId(int action) {
        // Maps option ids to server actions, for example 2 to 21 and 12 to 28. The item listener
        // treats 28 as the discard preselect and sends the current discard count with it.
        switch (action) {
        case 1:
            return 22;
        case 2:
            return 21;
        case 3:
            return 23;
        case 4:
            return 25;
        case 5:
            return 24;
        case 6:
            return 26;
        case 7:
            return 27;
        case 12:
            return 28;
        default:
            throw new IllegalArgumentException("invalid optionId = " + action);
        }
    }

    /**
     * Asks for a confirmation in a dialog when one is called for, otherwise
     * sends the action right away.
     */
    private void chooseAction() {
        // Runs when the button with action 2 is clicked. Otherwise, an enabled action 3 button
        // leads to the call dialog, and with kind 14 a high enough rank leads to the all-in
        // dialog. If neither applies, action 2 is sent at once.
        boolean check = false;
        boolean allIn = false;
        // Needs the action listener set and its info to be a NamedValue.
        final TableSlot details = ((NamedValue) actionListener.info).getDetails();
        Amount2 chips = Amount2.ZERO;
        int score = 0;
        int kind = details.getKind();

        // For any kind but 14, it only checks whether an enabled button offers action 3.
        if (kind != 14) {
            for (int i = 0; i < 4; i++) {
                if (actionButtons[i] != null) {
                    if (actionButtons[i].isEnabled()) {
                        if (actionButtons[i].getAmount() == 3) {
                            check = true;
                            break;
                        }
                    }
                }
            }
        } else {
            int active = gameState.getActiveSeat();

            // An active seat of -1 skips the rank check, so action 2 is sent directly.
            if (active != -1) {
                Seat seat = gameState.getSeatInfo().getPot(active);

                if ((seat != null) && (seat.getPendingEvents() != null)) {
                    score = seat.getRank();

                    // scores from this threshold on are confirmed first
                    if (score >= 1410334724) {
                        // The chips come from the first enabled button with action 5; with no such
                        // button they stay ZERO.
                        allIn = true;

                        for (int i = 0; i < 4; i++) {
                            if (actionButtons[i] != null) {
                                if (actionButtons[i].isEnabled()) {
                                    if (actionButtons[i].getAmount() == 5) {
                                        chips = actionButtons[i].getChips();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The all-in confirmation takes precedence over the call confirmation.
        if (allIn) {
            showBetDialog(true, score, chips);
        } else if (check) {
            showBetDialog(false, 0, Amount2.ZERO);
        } else {
            sendAction(new PlayerAction(2));
        }
    }

    /**
     * Sends the action to the server for processing and then refreshes the
     * panel.
     *
     * @param action
     *            to the next server event.
     */
    private void sendAction(PlayerAction action) {
        // Submits only for a set listener that is sitting in; otherwise an error message dialog is
        // shown and nothing is sent.
        if ((actionListener != null) && actionListener.isSittingIn()) {
            // Hides this turn's controls and clears the active seat's highlight before handing the
            // action to the listener.
            refreshIfChanged();
            int active = gameState.getActiveSeat();
            gameState.getSeatInfo().getPot(active).setHighlighted(false);
            revalidate();
            repaint();
            actionListener.submit(action);
        } else {
            StyledOptionPane.showMessageDialog(BettingActionPanel.this,
                        Messages5.getMessage("BettingActionPanel.21"),
                    Messages5.getMessage("BettingActionPanel.22"),
                        JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Checkboxes that are setup for the next action turn are send as the action
     * when they are pressed and then refreshes the panel.
     *
     * @param event
     *            the item event from the button.
     * @param action
     *            to turns this button represent.
     */
    private void onCheckBoxChanged(ItemEvent event, PlayerAction action) {
        // Selecting one box clears every other enabled box first, so at most one enabled
        // preselection stays ticked; deselecting reports action 20.
        if (event.getStateChange() == ItemEvent.SELECTED) {
            for (int i = 0; i < 4; i++) {
                if ((checkBoxes[i] != null)
                        && (checkBoxes[i] != event.getSource())
                        && checkBoxes[i].isEnabled()) {
                    checkBoxes[i].setSelected(false);
                }
            }

            notifyAction(action);
        } else if (event.getStateChange() == ItemEvent.DESELECTED) {
            notifyAction(new PlayerAction(20));
        }
    }

    private void notifyAction(PlayerAction action) {
        // Events raised while updateActions rebuilds the boxes, or with no listener, are dropped.
        if (!updatingActions) {
            if (actionListener != null) {
                actionListener.onAction(action);
            }
        }
    }

    private void setCallDialog(JDialog dialog) {
        // Passing null just disposes the current dialog, and the next build creates a new one.
        if (callDialog != null) {
            callDialog.dispose();
        }

        callDialog = dialog;
    }

    private void setAllInDialog(JDialog dialog) {
        if (allInDialog != null) {
            allInDialog.dispose();
        }

        allInDialog = dialog;
    }

    private void showBetDialog(final boolean allIn, final int score,
            final Amount2 amount) {
        // Hides the turn's controls, which also disposes cached dialogs, then builds and shows the
        // modal dialog on a later event-queue pass.
        refreshIfChanged();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (allIn) {
                    JDialog dialog = buildAllInDialog(score, amount);
                    dialog.setVisible(true);
                } else {
                    JDialog dialog = buildCallDialog();
                    dialog.setVisible(true);
                }
            }
        });
    }

    private JDialog buildAllInDialog(int active, Amount2 amount) {
        // The score and amount are used only when the dialog is built; while it is cached, the
        // stored version is returned.
        if (allInDialog == null) {
            final JButton[] options = { getFoldButton(), createAllInButton(amount) };
            final String description = HandText.formatScoreDescription(active, 0);
            final String labels = Messages5.getMessage("BettingActionPanel.23")
                    + description + Messages5.getMessage("BettingActionPanel.24");
            allInDialog = new StyledOptionPane(labels, JOptionPane.WARNING_MESSAGE,
                    JOptionPane.YES_NO_OPTION, null, options, options[0])
                    .createDialog(getParent(), Messages5.getMessage("BettingActionPanel.25"));
            allInDialog.setModal(true);
            // Closing the window does nothing, so the player must press fold or all-in.
            allInDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
            allInDialog.pack();
        }

        return allInDialog;
    }

    /**
     * Return a call dialog presenting the fold and call options to the user.
     * The user can then make his decision as to what he want to do at this
     * time.
     */
    private JDialog buildCallDialog() {
        if (callDialog == null) {
            final JButton[] labels = { getFoldButton(), getCallButton() };
            callDialog = new StyledOptionPane(Messages5.getMessage("BettingActionPanel.26"),
                        JOptionPane.WARNING_MESSAGE, JOptionPane.YES_NO_OPTION, null, labels,
                        labels[0]).createDialog(getParent(), Messages5.getMessage("BettingActionPanel.27"));
            callDialog.setModal(true);
            callDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
            callDialog.pack();
        }

        return callDialog;
    }

    private JButton getFoldButton() {
        // Created once. Its click sends action 2 and disposes whichever dialog is open.
        if (foldButton == null) {
            foldButton = new JButton(Messages5.getMessage("BettingActionPanel.28"));
            foldButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    sendAction(new PlayerAction(2));
                    setCallDialog((JDialog) null);
                    setAllInDialog(null);
                }
            });
        }

        return foldButton;
    }

    private JButton getCallButton() {
        // Its click sends action 3 and disposes only the call dialog.
        if (callButton == null) {
            callButton = new JButton(Messages5.getMessage("BettingActionPanel.29"));
            callButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    sendAction(new PlayerAction(3));
                    setCallDialog((JDialog) null);
                }
            });
        }

        return callButton;
    }

    private JButton createAllInButton(final Amount2 amount) {
        // A new button for each all-in dialog, so the click sends action 5 with the amount
        // captured at build time.
        final String text = actionLabels.describeActionLine(5,
                    amount, Amount2.ZERO, true);
        JButton button = new JButton(text);
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                sendAction(new PlayerAction(5, amount));
                setAllInDialog(null);
            }
        });

        return button;
    }

    private String actionLabel(int actions) {
        // Counts through BitCounter.bitCount on the current discard value. Zero and one get fixed
        // messages; a larger count goes between two message parts, for example 3 gives part 12,
        // then "3", then part 13.
        int options = BitCounter.bitCount(actions);
        String label;

        if (options == 0) {
            label = Messages5.getMessage("BettingActionPanel.10");
        } else if (options == 1) {
            label = Messages5.getMessage("BettingActionPanel.11");
        } else {
            label = Messages5.getMessage("BettingActionPanel.12") + options
                        + Messages5.getMessage("BettingActionPanel.13");
        }

        return label;
    }

    private BetSlot getActionButton(int index, int action, Amount2 amount) {
        // Reuses the slot's button when it exists; a new one is configured, registered and given a
        // font-scaling animation. Its action and chips are reset on every call.
        BetSlot button = actionButtons[index];

        if (button == null) {
            button = new BetSlot();
            button.applyConfiguration(configuration.getConfiguration("actionButtons"));
            button.accept(this);
            animationQueue.attach(new ScaledFontToggler(button, new UpToLimit(
                        70), 1.2f));
            add(button);
            button.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    BetSlot source = (BetSlot) e.getSource();

                    // Dispatch happens at click time, on the current action and chips, so reused
                    // buttons behave correctly. Order: 2, 16 for discard, MINUS_ONE chips for no
                    // amount, 14 with the extra box, then any other amount.
                    if (source.getAmount() == 2) {
                        chooseAction();
                    } else if (source.getAmount() == 16) {
                        final int discards = gameState.getBettingState().getCurrent();
                        // Discarding nothing asks for confirmation first; the action is sent only
                        // when the dialog returns 0, the yes answer.
                        boolean none = discards == 0;
                        boolean clicked = true;

                        if (none) {
                            clicked = StyledOptionPane.showConfirmDialog(
                                        getParent(),
                                        Messages5.getMessage("BettingActionPanel.15")
                                        + Messages5.getMessage("BettingActionPanel.16")
                                        + Messages5.getMessage("BettingActionPanel.17"),
                                        Messages5.getMessage("BettingActionPanel.18"), JOptionPane.YES_NO_OPTION) == 0;
                        }

                        if (clicked) {
                            sendAction(new PlayerAction(16, discards));
                        }
                    } else if (source.getChips().equals(Amount2.MINUS_ONE)) {
                        sendAction(new PlayerAction(source.getAmount()));
                    } else if (source.getAmount() == 14) {
                        sendAction(new PlayerAction(source.getAmount(), source
                                    .getChips(), extraCheckBox.isSelected()));
                    } else {
                        sendAction(new PlayerAction(source.getAmount(), source
                                    .getChips()));
                    }
                }
            });
            actionButtons[index] = button;
        }

        button.setAmount(action);
        button.setChips(amount);

        return button;
    }

    /**
     * Make a check box for the slot.
     *
     * @param counts
     *            the slot to make it for.
     * @param index
     *            the option id associated with it.
     * @param points
     *            the action id it is shown for.
     * @param binding
     *            the amount associated with it.
     * @return the checkbox for the slot.
     */
    private PreselectSeatButton getCheckBox(int counts, int index,
            int points, Amount2 binding) {
        // Reuses the slot's box when it exists; the item listener reads the index and state at
        // event time, not at creation.
        PreselectSeatButton option = checkBoxes[counts];

        if (option == null) {
            option = new PreselectSeatButton();

            // The sub-configuration is optional; without it the box keeps its own defaults.
            final Configuration child = configuration.getOptionalConfiguration("checkBoxes");

            if (child != null) {
                option.configure(child);
            }

            option.accept(this);
            animationQueue.attach(new ScaledFontToggler(option, new UpToLimit(
                        70), 1.2f));
            add(option);
            option.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    PreselectSeatButton source = (PreselectSeatButton) e.getSource();
                    int mod = source.getIndex();

                    // A discard preselect sends the discard count current at the moment of the
                    // change, not the one shown when the box was built.
                    if (mod == 28) {
                        onCheckBoxChanged(e, new PlayerAction(mod,
                                gameState.getBettingState().getCurrent()));
                    } else if (source.getState().isNonPositive()) {
                        onCheckBoxChanged(e, new PlayerAction(mod));
                    } else {
                        onCheckBoxChanged(e, new PlayerAction(mod, source
                                .getState()));
                    }
                }
            });
            checkBoxes[counts] = option;
        }

        // Discard boxes are 230 pixels wide and others 130, all 25 high; updateActions sets the
        // location afterwards.
        int action = points == 12 ? 230 : 130;
        option.setBounds(0, 0, action, 25);
        option.setIndex(index);
        option.setCount(points);
        option.setState(binding);

        return option;
    }

    /**
     * {@inheritDoc}
     */
    public void paintRegion(int x, int y, int width, int height, Component child) {
        // Ignores the given region and child and always reports the whole panel as this component;
        // repaintListener must be set first.
        repaintListener.paintRegion(0, 0, getWidth(), getHeight(), this);
    }

    /**
     * {@inheritDoc}
     */
    public void onChange(int action) {
        // The change reaches all three sliders, whether or not they are visible.
        potBetSliderPanel.onChange(action);
        spreadBetSliderPanel.onChange(action);
        caribbeanAnteSliderPanel.onChange(action);
    }

    /**
     * {@inheritDoc}
     */
    public void accept(PaintHandler listener) {
        repaintListener = listener;
    }

    @Override
    public void repaint(long time, int x, int y, int width, int height) {
        // Swing's repaint runs first; the region is then forwarded to the listener, when one is
        // set.
        super.repaint(time, x, y, width, height);

        if (repaintListener != null) {
            repaintListener.paintRegion(x, y, width, height, this);
        }
    }

    /**
     * Removes all visible panels from display.
     */
    public void resetPanels() {
        // Clears the check boxes first, then the buttons, sliders and dialogs.
        hideCheckBoxes();
        refreshIfChanged();
    }

    /**
     * Sets the action listener that accepts game commands.
     *
     * @param listener
     *            the action listener to use.
     */
    public void setActionListener(ClockInfo listener) {
        actionListener = listener;
    }

    /**
     * Sets the extra checkbox whose state is sent along with the ante action.
     *
     * @param checkBox
     *            the checkbox to use.
     */
    public void setExtraCheckBox(ImageCheckBox checkBox) {
        this.extraCheckBox = checkBox;
        // The same box is also given to the ante slider for its rounding.
        caribbeanAnteSliderPanel.setRoundingCheckBox(checkBox);
    }

    /**
     * If the slider is visible, closes it by calling refresh().
     */
    public void closeSlider() {
        // Only the ante slider is handled; the pot and spread sliders are not touched.
        if (caribbeanAnteSliderPanel.isVisible()) {
            caribbeanAnteSliderPanel.refresh();
        }
    }
}
