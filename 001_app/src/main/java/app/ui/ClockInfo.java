package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Hashtable;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import ui.PokerClientApp;

/**
 * A table's handler (also called TableActionHandler): keeps the table's state from its events (TableState) in the
 * seats its view shows (GameState), passes every event on to the dealer's commentary and the hand history, and
 * sends the user's requests to the table (sit down, leave, chat).
 */
public class ClockInfo extends TableState {
    private static final Log log = LogFactory.getLog(ClockInfo.class);

    public static final long REPLY_TIMEOUT = 10000L;

    /** The table: its setup (NamedValue), as the table's client has it. */
    public final ValueHolder info;
    private final TableClient client;
    private final GameState state = new GameState(0, new HandText(), LayoutMode.STANDARD);
    private final ChatComponent chat;
    private final EventDispatcher2 dispatcher = new EventDispatcher2();
    private final BufferedLogWriter fileHistory;
    private final HandHistoryLogger3 fileLog;
    private final HandHistoryLogger3 socketLog;
    private TableView view;
    private boolean dealing;
    private boolean handRunning;
    private CommandHandler animator;

    public ClockInfo(TableClient client, ValueHolder info) {
        this.client = client;
        this.info = info;
        NamedValue table = (NamedValue) info;
        state.setTable(table.getDetails());
        UserPreferences prefs = UserPreferences.getInstance();
        DelayPreset preset = DelayPreset.fastPreset();
        preset.setChatDisabled(prefs.getFlag("SILENTCHAT"));
        preset.setTimestampEnabled(prefs.getFlag("CHAT_TIMESTAMP"));
        chat = new ChatComponent(preset, true);
        chat.applyConfiguration(BrandingResources.getInstance().getBrandingConfiguration(StyleKey.CHAT));
        chat.setInputEnabled(true);
        chat.addInputListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                sendChat();
            }
        });
        DealerChatListener dealer = new DealerChatListener(table, new TableViewListener() {
            public void showTitle(String line) {
                chat.appendMessage(new StyledText(line, MessageStyle.SYSTEM));
            }

            public void showStatus(String status) {
            }

            public void showMessage(String message) {
            }

            public void showPlayerInfo(NamedValue player) {
            }

            public void show() {
            }

            public void hide() {
            }
        }, true) {
            public void resetHand() {
            }

            public void endHand() {
            }
        };
        dealer.setPreActionBuffer(new MessageBuffer());
        dealer.setChatBuffer(new MessageBuffer());
        if (!prefs.getFlag("SILENT_DEALER_CHAT")) {
            dispatcher.addListener(dealer);
        }
        HandHistoryLogger2 file = new HandHistoryLogger2();
        fileHistory = new BufferedLogWriter(table, file);
        BufferedLogWriter socketHistory = new BufferedLogWriter(table, new HandHistoryLogger(new HandHistorySocket()));
        ObserverRegistry.getInstance().register(file, table);
        ObserverRegistry.getInstance().register(fileHistory, table);
        ObserverRegistry.getInstance().register(socketHistory, table);
        fileLog = new HandHistoryLogger3(table, fileHistory, true);
        socketLog = new HandHistoryLogger3(table, socketHistory, true);
    }

    public TableView getView() {
        return view;
    }

    public void setView(TableView view) {
        this.view = view;
        view.setClock(this);
    }

    public GameState getState() {
        return state;
    }

    public ChatComponent getChat() {
        return chat;
    }

    /**
     * Handles the event (TableState), then tells the dealer and the hand history: each seat of a seat list as a
     * seat's state, the user's own dealt cards, the end of the deal and of the hand.
     */
    public boolean handleMessage(SerializableMessage message) {
        if (dealing && !(message instanceof DealEvent)) {
            dealing = false;
            dispatcher.sendEvent(new CardsDealtEvent());
        }
        if (message instanceof StartGameEvent && handRunning) {
            endHand();
        }
        if (message instanceof StartGameEvent) { // each hand starts with its players' seats (the header's); the hand history with the first hand seen from its start
            dispatcher.addListener(fileLog);
            dispatcher.addListener(socketLog);
            for (int i = 0; state.getSeatInfo().getPotByIndex(i) != null; i++) {
                SeatStatusEvent seat = new SeatStatusEvent();
                seat.seat = state.getSeatInfo().getPotByIndex(i).getState();
                if (seat.seat != null) {
                    dispatcher.sendEvent(seat);
                }
            }
        }
        boolean handled = super.handleMessage(message);
        animate(message);
        handleBetting(message);
        if (message instanceof TableMessageEvent) {
            view.setCountdown(((TableMessageEvent) message).message, AppHooks.getInstance().getServerTime());
        }
        if (message instanceof NeedWheelEvent) {
            SeatInfo4[] list = ((NeedWheelEvent) message).needWheel;
            for (int i = 0; i < list.length; i++) {
                SeatStatusEvent seat = new SeatStatusEvent();
                seat.seat = list[i];
                dispatcher.sendEvent(seat);
            }
        }
        if (message instanceof DealEvent) {
            DealEvent deal = (DealEvent) message;
            for (int i = 0; i < deal.cardSeats.length; i++) {
                if (deal.cardSeats[i] == mySeat) {
                    ActiveCardEvent own = new ActiveCardEvent();
                    own.card = deal.cards[i];
                    dispatcher.sendEvent(own);
                }
            }
            dealing = true;
        }
        if (message instanceof PropertiesEvent) {
            handRunning = true;
        }
        if (message instanceof EventData) {
            dispatcher.sendEvent((EventData) message);
        }
        if (message instanceof SidePotsEvent && ((SidePotsEvent) message).seat == 0 && handRunning) { // the main pot's winner (the last told) ends the hand
            endHand();
        }
        if (message instanceof QrClosure2) {
            promptBuyIn();
        }
        if (message instanceof TournamentDealEvent) {
            showDeal(((TournamentDealEvent) message).deal);
        }
        return handled;
    }

    /** The hand ends: the dealer and the hand history close it. */
    private void endHand() {
        handRunning = false;
        dispatcher.sendEvent(new HandEndedEvent());
        dispatcher.sendEvent(new HandFinishedEvent());
    }

    /** The table's animations: told every event once the state has it, the showdown and the dealer's seat marked in the seats. */
    public void setAnimator(CommandHandler animator) {
        this.animator = animator;
    }

    private void animate(SerializableMessage message) {
        if (message.getTypeNumber() == 1106) {
            state.setShowdown(true);
        } else if (message.getTypeNumber() == 1110) {
            state.setShowdown(false);
        } else if (message instanceof DealerButtonEvent) {
            state.getSeatInfo().setSeatNumber(Integer.valueOf(((DealerButtonEvent) message).dealerButton));
        }
        if (animator != null) {
            animator.tryProcess(message, new CardIconFactory(3, 0), new IconFactory(0, LayoutMode.STANDARD), null);
        }
    }

    /** A seat's state: the seat shows it (a disabled seat is hidden); the user's name there makes it the user's seat. */
    public void onSeatStatus(SeatInfo4 seatInfo) {
        Seat seat = state.getSeatInfo().getPot(seatInfo.seatNo);
        if (seat != null) {
            seat.setState(seatInfo);
            seat.setVisible2(seatInfo.status != -1);
            seat.setEnabled2(seatInfo.status != -1);
        }
        if (seatInfo.hand != null && seatInfo.hand.getNick().equals(PokerClientApp.getUserName())) {
            setMySeat(seatInfo.seatNo);
        } else if (seatInfo.seatNo == mySeat) {
            setMySeat(-1);
        }
    }

    /** The seat is free. */
    public void setStage(int seat) {
        onSeatStatus(new SeatInfo4(seat, 0));
    }

    private void setMySeat(int seat) {
        mySeat = seat;
        view.setSeatIndex(seat);
        if (seat == -1 && betting != null) {
            betting.resetPanels();
        }
    }

    public void applyConfig(int gameId, int sittingIn, int autoMuck, boolean straddled) {
        setGameId(gameId);
        setSittingIn(sittingIn != 0);
        setAutoMuck(autoMuck != 0);
        setStraddled(straddled);
        view.setStatus(new GameTypeRules(((NamedValue) info).getDetails().getKind()));
    }

    public void onBalance(int seat, Amount2 chips) {
        Seat shown = state.getSeatInfo().getPot(seat);
        if (shown != null) {
            shown.setCurrentBet(chips);
            shown.getButton().repaint();
        }
    }

    public void onProperties(Hashtable properties) {
        fileHistory.writeHistoryLine((String) properties.get("currentgameid"));
    }

    public void onChat(StyledText text) {
        chat.appendMessage(text);
    }

    public void onMessage(String text) {
        chat.appendMessage(new StyledText(text, MessageStyle.IMPORTANT));
    }

    private void sendChat() {
        String text = chat.getInputText();
        if (text.trim().length() > 0) {
            try {
                client.getCache().sendWithListener(new ChatRequest(text), null);
            } catch (ProtocolException e) {
                log.warn("Chat to " + info + " not sent: " + e);
            }
        }
        chat.setInputText("");
    }

    /** The user chose a free seat: sits down there with the buy-in chosen in the BuyChipsDialog; a refusal shows in a message. */
    public void sitDown(final int seat) {
        final Amount2 buyIn = askBuyIn();
        if (buyIn == null) {
            return;
        }
        new Thread(new Runnable() {
            public void run() {
                final JoinResult result = join(seat, buyIn);
                if (result != JoinResult.OK) {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            JOptionPane.showMessageDialog(ComponentRegistry.getComponent(client), refusal(result));
                        }
                    });
                }
            }
        }, "Sit down at " + info).start();
    }

    /** Asks the amount to buy at this table in the BuyChipsDialog (on the event thread); null when cancelled. */
    public Amount2 askBuyIn() {
        BuyChipsDialog dialog = new BuyChipsDialog(AppHooks.getInstance().getGameFrame(((NamedValue) info).getValue()),
                new HandText(), client.getCache());
        dialog.setVisible(true);
        Amount2 amount = dialog.getResult() == 0 ? dialog.getSelectedChips() : null;
        dialog.dispose();
        return amount;
    }

    /** The table asks the seated user to buy chips (DoBuyIn): buys the amount chosen in the BuyChipsDialog. */
    public void promptBuyIn() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                final Amount2 amount = askBuyIn();
                if (amount != null) {
                    new Thread(new Runnable() {
                        public void run() {
                            buyChips(amount);
                        }
                    }, "Buy chips at " + info).start();
                }
            }
        });
    }

    /** A tournament deal: its dialog shows; the answer (declined when closed or timed out) goes back to the table. */
    private void showDeal(final SeatInfo2 deal) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                final TournamentDealDialog dialog = new TournamentDealDialog(AppHooks.getInstance().getGameFrame(((NamedValue) info).getValue()), deal);
                dialog.addComponentListener(new ComponentAdapter() {
                    public void componentHidden(ComponentEvent e) {
                        try {
                            client.getCache().sendWithListener(new DealAnswerRequest(dialog.result == 0), null);
                        } catch (ProtocolException ex) {
                            log.warn("Deal answer at " + info + " not sent: " + ex);
                        }
                        dialog.dispose();
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    /** Buys chips for the amount from the balance and waits for the outcome; false if refused. Not on the event thread. */
    public boolean buyChips(Amount2 amount) {
        try {
            return ((BuyChipsResultReply) client.getCache().sendWithTimeout(new BuyChipsRequest(amount), REPLY_TIMEOUT)).chipCount > 0;
        } catch (ProtocolException e) {
            log.warn("Buying chips at " + info + " failed: " + e);
            return false;
        }
    }

    /** Sits down at the seat (-1: any free one) with the buy-in and waits for the outcome; not on the event thread. */
    public JoinResult join(int seat, Amount2 buyIn) {
        try {
            return ((SeatReply) client.getCache().sendWithTimeout(new SitDownRequest(seat, buyIn), REPLY_TIMEOUT)).result;
        } catch (ProtocolException e) {
            log.warn("Sitting down at " + info + " failed: " + e);
            return JoinResult.FAILED;
        }
    }

    private static String refusal(JoinResult result) {
        if (result == JoinResult.FAILED_INSUFFICIENT_FUNDS) {
            return Messages5.getMessage("TableController.49");
        } else if (result == JoinResult.FAILED_DUPLICATE_IP) {
            return Messages5.getMessage("TableController.50");
        }
        return Messages5.getMessage("TableController.51");
    }

    /** The user leaves the seat (the hand running goes on to its winner for the hand history); the table tells the free seat. */
    public void leave() {
        try {
            client.getCache().sendWithListener(new LeaveSeatRequest(), null);
        } catch (ProtocolException e) {
            log.warn("Leaving the seat at " + info + " failed: " + e);
        }
    }

    /** The table's window closed: its hand history ends (the hand running too), its view lets go. */
    public void close() {
        if (handRunning) {
            endHand();
        }
        ObserverRegistry.getInstance().releaseAll(((NamedValue) info).getRank());
        if (view != null) {
            view.disposeView();
        }
    }

    // Betting: the options offered, a pre-selected action, the answer to the table's prompt (2001).

    private BettingActionPanel betting;
    private TableRequest2.GetActionRequest prompt;
    private PlayerAction preselected;

    public void setBettingPanel(BettingActionPanel panel) {
        betting = panel;
        panel.setActionListener(this);
    }

    /** The options show on the panel; the prompt is answered at once by a pre-selected action; 1201 cancels it. */
    private void handleBetting(SerializableMessage message) {
        if (message instanceof GameInfo && betting != null) {
            betting.updateActions((GameInfo) message);
        } else if (message instanceof TableRequest2.GetActionRequest) {
            prompt = (TableRequest2.GetActionRequest) message;
            state.setActiveSeat(prompt.seat);
            if (preselected != null) {
                PlayerAction action = preselected;
                preselected = null;
                submit(action);
                betting.resetPanels();
            }
        } else if (message.getTypeNumber() == 1201) {
            prompt = null;
            if (betting != null) {
                betting.resetPanels();
            }
        }
    }

    /** Answers the table's pending prompt with the action. */
    public void submit(PlayerAction action) {
        if (prompt == null) {
            log.warn("No prompt to answer with " + action + " at " + info);
            return;
        }
        try {
            client.getCache().reply(prompt, new GetActionReply(action));
        } catch (ProtocolException e) {
            log.warn("Action at " + info + " not sent: " + e);
        }
        prompt = null;
    }

    /** A pre-select check box changed: its action (21-28) is kept for the next prompt; 20 clears it. */
    public void onAction(PlayerAction action) {
        preselected = action.getActionId() == PlayerAction.SELECT_NONE ? null : action;
    }

    // Dealing, betting, pots and the board: shown once the table deals (its events already reach the dealer and
    // the hand history above).

    public void resetTable() {
    }

    /** The seat's bet of the round. */
    public void onAction(PlayerAction playerAction, int seat, Amount2 amount, boolean flag, int i) {
        state.getSeatInfo().getPot(seat).setBet(0, amount);
    }

    public void onPrompt(boolean prompt, Card card) {
    }

    public void onDeal() {
    }

    /** The pots (main, side pot 1 and 2), each the chips of its seats. */
    public void onPots(int[] seats, Amount2[] amounts, int[] _seats, Amount2[] _amounts, int[] seats2, Amount2[] amounts2) {
        Amount2[][] pots = { amounts, _amounts, amounts2 };
        TableChips table = state.getSeatInfo().getTable();
        table.clearPots();
        for (int i = 0; i < pots.length && pots[i] != null && pots[i].length > 0; i++) {
            table.setNumPots(i + 1);
            for (int k = 0; k < pots[i].length; k++) {
                table.addToPot(pots[i][k]);
            }
        }
    }

    /** The round's bets go into the last pot: all the pots hold the chips now (the pots event then parts them). */
    public void onStreet(Amount2 chips) {
        clearSeats(false);
        TableChips table = state.getSeatInfo().getTable();
        for (int i = 0; i < table.getNumPots(); i++) {
            chips = chips.minus(table.getPotAmount(i));
        }
        table.addToPot(chips);
    }

    /** The rake leaves the pot. */
    public void onBoardChange(Amount2 boardCards) {
        state.getSeatInfo().getTable().removeFromPot(boardCards);
    }

    public void onShowdown() {
    }

    public void onChipsUpdate(int[] seats, int current) {
    }

    public void onCardsDealt(int[] seats, Card[] cards, int count) {
        for (int i = 0; i < seats.length; i++) {
            state.getSeatInfo().getPot(seats[i]).getPendingEvents().add(cards[i]);
            state.getSeatInfo().getPot(seats[i]).updatePendingCount();
        }
    }

    public void onSeatEnter(EntryList cards) {
    }

    /** Board cards dealt: added to the board. */
    public void onSeatLeave(EntryList cards) {
        EntryList board = state.getSeatInfo().getTable().getViewer();
        board = board == null ? new EntryList() : board;
        for (int i = 0; i < cards.size(); i++) {
            board.add(cards.get(i));
        }
        state.getSeatInfo().getTable().setViewer(board);
    }

    public void onSeatSit(EntryList cards) {
    }

    /** The pot bet and the total bet of the round. */
    public void onBets(Amount2 potBet, Amount2 totalBet) {
        potChips = potBet;
        this.totalBet = totalBet;
    }

    /** An uncalled bet goes back from the seat's bet into its stack. */
    public void onRaise(int seat, Amount2 callFlag, Amount2 totalRaise, boolean raisePlayers) {
        Seat shown = state.getSeatInfo().getPot(seat);
        shown.setBet(0, shown.getBetAt(0).minus(callFlag));
        shown.addBet(callFlag);
    }

    /** The seat's bets and cards leave the table. */
    public void onRemoveSeat(int count) {
        state.getSeatInfo().getPot(count).clearSeat();
    }

    /** The seat whose action timer runs is the one in turn. */
    public void onTimer(int seat, int timer) {
        state.setActiveSeat(seat);
        Seat turn = state.getSeatInfo().getPot(seat);
        for (int i = 0; state.getSeatInfo().getPotByIndex(i) != null; i++) {
            state.getSeatInfo().getPotByIndex(i).setHighlighted(state.getSeatInfo().getPotByIndex(i) == turn);
        }
    }

    /** A seat's cards shown at the showdown take the place of those it was dealt. */
    public void onSeatUpdate(int seat, EntryList cards, int i, int j, boolean flag) {
        state.getSeatInfo().getPot(seat).setPendingEvents(cards);
    }

    public void onClear() {
    }

    public void onPotChange(Amount2 chips) {
    }

    /** The winners of the pot: their winnings go from the pot to their seats. */
    public void onSidePots(int seat, int[] actions, Amount2[] amounts) {
        for (int i = 0; i < actions.length; i++) {
            state.getSeatInfo().getPot(actions[i]).setBet(0, amounts[i]);
            state.getSeatInfo().getTable().removeFromPot(amounts[i]);
        }
    }

    /** Winnings on the seat's bet stacks. */
    public void onStacks(int[] seats, Amount2[] amounts, int count) {
        for (int i = 0; i < seats.length; i++) {
            state.getSeatInfo().getPot(count).setBet(seats[i], amounts[i]);
        }
    }

    /** A new hand: no cards, bets, pots or board left. */
    public void onStartGame() {
        clearSeats(true);
        state.getSeatInfo().getTable().clearPots();
        state.getSeatInfo().getTable().setViewer(null);
    }

    /** The seats' bets gone, and their cards too if so. */
    private void clearSeats(boolean cards) {
        for (int i = 0; state.getSeatInfo().getPotByIndex(i) != null; i++) {
            state.getSeatInfo().getPotByIndex(i).setBet(0, Amount2.ZERO);
            if (cards) {
                state.getSeatInfo().getPotByIndex(i).clearEvents();
            }
        }
    }
}
