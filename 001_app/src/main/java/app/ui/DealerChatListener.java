/*
 * Turns game events, delivered through the visitor methods, into readable hand-history lines for
 * one table and sends them to a TableViewListener. Per-hand state is reset when a PropertiesEvent
 * starts a hand, and later events such as CardsDealtEvent and ChangeCardsEvent read it back. That
 * state covers dealt cards per seat, the board, the local user's own cards, folds and a pending
 * discard. Every line passes through emitPreAction or emitChat, which queue lines until
 * playerActive becomes true, and setCurrentSeat inserts a blank line whenever the kind of line
 * changes. Subclasses decide what happens at hand reset and hand end.
 */
package app.ui;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import ui.PokerClientApp;

/**
 * Listens and converts to dealer chat messages 
 */
public abstract class DealerChatListener implements GameEventVisitor {

    private static final Log log = LogFactory.getLog(DealerChatListener.class);

    /**
     * Timestamp format shared by all instances; the static block below fixes its time zone to CET.
     */
    public static final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    /**
     * Seat info keyed by seat number, filled by SeatStatusEvent and read for names, wallets and
     * winner lines.
     */
    private SlotCollection seats;

    /**
     * Id of the current game, taken from the hand's properties and shown in the game header.
     */
    public String gameId = null;

    /**
     * Set when a seat status arrives and cleared by HandEndedEvent; printGameHeader prints only
     * while it is true.
     */
    public boolean gameStarted = false;

    /**
     * Receives, through showTitle, every line that leaves the buffers.
     */
    public TableViewListener output;

    /**
     * Source of the stake level, seat limit, name and game details used in formatting.
     */
    public NamedValue table = null;

    public boolean showGameHeader = false;

    /**
     * The local user's own cards. ChangeCardsEvent replaces them, ActiveCardEvent extends them,
     * and they are shown in place of collected cards for the user's seat.
     */
    private EntryList activeCards = null;

    /** Cards dealt to each seat. */
    private EntryList[] playerCards = new EntryList[10];

    /**
     * Board cards accumulated across streets, so each street line shows the whole board; replaced
     * at each hand start.
     */
    private EntryList boardCards = new EntryList();

    /** Set by a discard action, used when the player's cards are changed. */
    private EntryList showdownCards = null;

    /** Discard mask of the last discard action, 255 if the player stood pat
     * by force. Used together with {@link #showdownCards}. */
    private int lastDiscardMask = 0;

    /**
     * Set by DealEvent when cards are collected and cleared after CardsDealtEvent prints them, so
     * each deal prints once.
     */
    private boolean cardsDealtPending = false;

    /**
     * Used to determine if a blind bet occured out of turn
     */
    private boolean blindOutOfTurn = false;

    /** Whether this hand's side pots were told (before its main pot). */
    private boolean sidePots = false;

    /**
     * Two-decimal number format in the default locale, set up by the constructor.
     */
    private NumberFormat moneyFormat;

    /**
     * Seats that folded this hand, stored as keys; the values are placeholders and only key
     * presence is checked.
     */
    private HashMap foldedSeats = new HashMap(); 

    /**
     * Gates both emit methods: while false, lines are queued instead of shown.
     */
    public boolean playerActive = false;

    /**
     * Code of the last kind of line emitted; every caller passes 0 to 8, so starting at -1 makes
     * the first call emit a blank line.
     */
    private int currentSeat = -1; 

    /**
     * Queues pre-action lines (dealer, deals, board, card changes, payback) until the player
     * becomes active.
     */
    private ChatBuffer preActionBuffer = new EmptyHistory(); 

    /**
     * Queues all other lines until the player becomes active.
     */
    private ChatBuffer chatBuffer = new EmptyHistory();

    static {
        timestampFormat.setTimeZone(TimeZone.getTimeZone("CET"));
    }

    public DealerChatListener(final NamedValue table, 
                              final TableViewListener output,
                              boolean showGameHeader ) {
        this.table = table;
        this.showGameHeader = showGameHeader;
        this.output = output;
        // Money is always shown with exactly two decimals, for example 12.5 as 12.50 in an English
        // locale.
        this.moneyFormat = NumberFormat.getNumberInstance(Locale.getDefault());
        moneyFormat.setMinimumFractionDigits(2);
        moneyFormat.setMaximumFractionDigits(2);
        this.seats = new SlotCollection();
    }

    /**
     * Replaces the buffer; lines queued in the old one are no longer written out.
     */
    public void setPreActionBuffer(ChatBuffer preActionBuffer) {
        this.preActionBuffer = preActionBuffer;
    }
    public void setChatBuffer(ChatBuffer chatBuffer) {
        this.chatBuffer = chatBuffer;
    }

    /* ----------------- */

    public void visit(PropertiesEvent e) {
        // Starts a new hand: takes the game id, then clears folds and per-hand card state.
        gameId = (String) e.properties.get("currentgameid");
        foldedSeats.clear();
        // Turning playerActive off before printPlayers means the player list is queued in the chat
        // buffer rather than shown.
        playerActive = false;
        resetHand();
        printPlayers();
        blindOutOfTurn = false;

        // Cleaning from previous hand
        for (int i=0;i<playerCards.length;i++) {
            playerCards[i] = null;
            cardsDealtPending = false;
        }
        boardCards = new EntryList();
        activeCards = new EntryList();
        // Clearing the recorded discard makes the next ChangeCardsEvent report a plain deal rather
        // than a card change.
        showdownCards = null;
        lastDiscardMask = 0;

        try {
            // Section 0 groups the dealer and blind lines.
            setCurrentSeat(0);
            // A missing dealer entry ends the method without a dealer line; a value that is not an
            // Integer throws ClassCastException, which is logged below.
            Integer pos = (Integer) e.properties.get("dealer");
            if (pos == null) {
                return;
            }
            int dealer = pos.intValue();

            // The line is 'Dealer:' padded to 28 characters, followed by the dealer's nick.
            emitPreAction(padRight("Dealer:", 7) + getPlayerName(dealer));
        } catch (Exception e0) {
            log.error("Exception caught in handleStartGame", e0);
        }
    }

    /**
     * Callers pass a fixed code per kind of line, for example 0 for dealer and blinds, 1 for dealt
     * cards, 5 for winners and 6 for player actions. A change of code emits an empty line first,
     * so runs of the same kind stay grouped; repeating the current code emits nothing.
     */
    public void setCurrentSeat(int currentSeat) {
        if (this.currentSeat != currentSeat) {
            emitChat("");
            this.currentSeat = currentSeat;
        }
    }

    public void visit(ForcedBetEvent de) {
        // Counts the set bits of the mask; for example mask 5 (binary 101) gives two changed
        // cards.
        int cardCount = BitCounter.bitCount(de.cardMask);
        String playerName = getPlayerName(de.seat);
        String message;
        // The local user's own change is reported from ChangeCardsEvent, so only other players are
        // reported here.
        if (!playerName.equals(PokerClientApp.getUserName())) {
            setCurrentSeat(3);
            // 255 is tested before the count, so it reads as a forced stand-pat rather than as
            // eight changed cards.
            if (de.cardMask == 255) {
                message = " stood pat (forced)";
            } else if (cardCount == 0) {
                message = " stood pat";
            } else if (cardCount == 1) {
                message = " changed 1 card";
            } else {
                message = " changed " + cardCount + " cards";
            }
            emitPreAction(getPlayerName(de.seat) + message);
        }
    }

    public void visit(ShowCardsEvent sce) {
        if (sce.flag) {
            setCurrentSeat(4);
            emitChat(formatShowdown(getPlayerName(sce.seat), sce.cards, sce.firstValue, sce.secondValue, sce.lowHand));
        }
    }
    
    public void visit(DelayEvent dse) {
        // The dealer's hand is printed only when showCards is set, under the name 'The dealer'.
        if (dse.showCards) {
            setCurrentSeat(4);
            emitChat(formatShowdown("The dealer", dse.cards, dse.handType, dse.kicker, -1));
        }
    }

    public void visit(SeatStatusEvent seatInfo) {
        seats.put(seatInfo.seat.seatNo, seatInfo.seat);
        // Marks the game as started, so printGameHeader may print.
        gameStarted = true;
    }

    /**
     * @param actionEvent The action to be localized.
     */
    public void visit(ActionEvent2 actionEvent){
        // A null label makes the whole action produce nothing, not even a recorded fold.
        String action = HandText.actionLabel(actionEvent.action.getActionId());
        String message;
        if (action != null) {
            // Id 2 is remembered as a fold so CardsDealtEvent skips the seat; the action still
            // prints through the default branch below.
            if (actionEvent.action.getActionId() == 2) {
                // fold
                foldedSeats.put(actionEvent.seat, new Object());
            }
            switch (actionEvent.action.getActionId()) {
                // Id 1 prints with no amount and only then marks the player active, so this line
                // is queued and appears when the next chat line is emitted.
                case 1:
                    setCurrentSeat(6);
                    message = padRight(getPlayerName(actionEvent.seat), 7) + padRight(action, 3);
                    emitChat(message);
                    playerActive = true;
                    break;

                // Blind-style lines put the label first: label plus colon padded to 28 characters,
                // the name padded to 12, then the amount without currency.
                case 9:
                    setCurrentSeat(0);
                    message = padRight(action + ":", 7) + padRight(getPlayerName(actionEvent.seat), 3) + "(" + formatMoney(actionEvent.action.getTotalAmount(), false) + ")";
                    emitChat(message);
                    break;
                // Id 8 alternates. The first occurrence prints the plain label and sets
                // blindOutOfTurn, and the next prints 'Blind out of turn' and clears it; a new
                // hand also resets the flag.
                case 8: // blind out of turn

                    setCurrentSeat(0); // same seat as blind action
                    if (blindOutOfTurn) {
                        action = "Blind out of turn";
                        message = padRight(action + ":", 7) + padRight(getPlayerName(actionEvent.seat), 3) + "(" + formatMoney(actionEvent.action.getTotalAmount(), false) + ")";
                        emitChat(message);
                        blindOutOfTurn = false;
                    } else {
                        message = padRight(action + ":", 7) + padRight(getPlayerName(actionEvent.seat), 3) + "(" + formatMoney(actionEvent.action.getTotalAmount(), false) + ")";
                        emitChat(message);
                        blindOutOfTurn = true;
                    }
                    break;
                case 7:
                    setCurrentSeat(0);
                    message = padRight(action + ":", 7) + padRight(getPlayerName(actionEvent.seat), 3) + "(" + formatMoney(actionEvent.action.getTotalAmount(), false) + ")";
                    emitChat(message);
                    break;
                // Each of these ids reports that the player did not show the hand.
                case 52:
                case 12:
                case 53:
                    setCurrentSeat(7);
                    emitChat(getPlayerName(actionEvent.seat) + " didn't show hand");
                    break;
                // A discard prints nothing itself; it keeps the hand held before the change and
                // the discard mask for the ChangeCardsEvent that follows.
                case 16: // discard
                    showdownCards = activeCards;
                    lastDiscardMask  = actionEvent.action.getDiscardedCards();
                    break;
                // Actions with an amount: name padded to 28, label padded to 12, then the amount
                // in parentheses without currency.
                case 4:
                case 5:
                case 6:
                case 14:
                case 15:
                case 11:
                case 17:
                    setCurrentSeat(6);
                    message = padRight(getPlayerName(actionEvent.seat), 7) + padRight(action, 3) + "(";
                    message = message + formatMoney(actionEvent.action.getTotalAmount(), false);
                    message += ")";
                    emitChat(message);
                    break;
                // Any other described id prints only the name and the label.
                default:
                    setCurrentSeat(6);
                    message = padRight(getPlayerName(actionEvent.seat), 7) + action;
                    emitChat(message);
            }
        }
    }
    
    public void visit(SeatLeaveEvent se) {
        String message;
        // Board lines form section 2.
        setCurrentSeat(2);
        int count = se.cards.size();
        // Cards are appended, so each line shows the whole board so far; a one-card turn after a
        // three-card flop lists four cards.
        for (int i = 0; i < count; i++) {
            boardCards.add(se.cards.get(i));
        }
        if (se.isFlop()) {
            message = padRight("Flop", 7) + formatCards(boardCards);
            emitPreAction(message);
        } else if (se.isTurn()) {
            message = padRight("Turn", 7) + formatCards(boardCards);
            emitPreAction(message);
        } else if (se.isRiver()) {
            message = padRight("River", 7) + formatCards(boardCards);
            emitPreAction(message);
        } else if (se.isVela()) {
        	message = padRight("Vela", 7) + formatCards(boardCards);
            emitPreAction(message);
        } else if (se.cards.size() > 1) {
            message = padRight("Dealing cards", 7) + formatCards(boardCards);
            emitPreAction(message);
        } else {
            message = padRight("Dealing card", 7) + formatCards(boardCards);
            emitPreAction(message);
        }
    }

    public void visit(NoOpEvent e) {
        /* empty */
    }

    public void visit(final PayoutEvent e){
        setCurrentSeat(5);
        // The total adds bets times (level - 1) and bets times 2 times (bigLevel - 1), and a level
        // of 1 or less adds nothing. Example: bets 10, level 3 and bigLevel 2 give 20 + 20 = 40.
        Amount2 amount = Amount2.ZERO;

        if(e.level > 1){
            final Amount2 partialAmount = e.bets.times(e.level - 1);
            amount = amount.plus(partialAmount);
        }

        if(e.bigLevel > 1){
            final Amount2 partialAmount = e.bets.times((e.bigLevel - 1) * 2);
            amount = amount.plus(partialAmount);
        }

        // A zero total prints no win line; the jackpot line is decided separately.
        if(!amount.isZero()){
            emitChat(padRight(getPlayerName(e.seat) + " wins:", 7) + formatMoney(amount, true));
        }

        if(!e.jackpot.isZero()){
            emitChat(padRight(getPlayerName(e.seat) + " wins jackpot:", 7) + formatMoney(e.jackpot, true));
        }
    }

    /**
     * Prints one line for each winner.
     *
     * @param we One or more winners.
     */
    public void visit(SidePotsEvent we) {
        setCurrentSeat(5);
        // The event's seat field is passed as the pot index.
        List l = winnerLines(we.actions, we.amounts, 
                             we.seat, we.mode, we.handType, we.kicker);
        for (Iterator iter = l.iterator(); iter.hasNext();) {
            emitChat((String) iter.next());
        }
        // Set after this event's lines are built, so it affects only the pot labels of winner
        // events that follow.
        sidePots = we.seat > 0; // the side pots are told first, the main pot last
    }

    public void visit(SilentEvent e) {
    }

    public void visit(BoardChangeEvent e) {
        // The rake line includes the currency when the table level allows it.
        emitChat(padRight("Rake:", 7) + formatMoney(e.amount, true));
    }
    
    public void visit(HandEndedEvent e) {
        // Clearing gameStarted stops printGameHeader until a seat status arrives again.
        gameStarted = false;
    }

    public void visit(HandFinishedEvent e) {
        endHand();
    }

    public void visit(CollectEvent e) {
        // Payback is grouped with player actions but goes through the pre-action buffer.
        setCurrentSeat(6);
        emitPreAction(padRight(getPlayerName(e.seat), 7) + padRight("Payback", 3) + "(" + formatMoney(e.amount, false) + ")");
    }

    public void visit(ActiveCardEvent e) {
        // Creates the list if none is held.
        if (activeCards == null) {
            activeCards = new EntryList();
        }
        log.debug(" will se isPlayerActive to true");
        // An own card marks the player active, so the next emitted line also writes out the queued
        // lines.
        playerActive = true;
        activeCards.add(e.card);
    }

    /** 
     * Prints the cards dealt to each seat that has not folded. */
    public void visit(CardsDealtEvent e) {
        // Prints only when a DealEvent has collected cards since the last print; repeated events
        // without new deals print nothing.
        if (cardsDealtPending) {
            // Walks all ten seats, skipping folded seats and seats with no collected cards.
            for (int i = 0; i < 10; i++) {
                if (foldedSeats.containsKey(new Integer(i))) {
                    continue;
                }
                if (playerCards[i] != null) {
                    setCurrentSeat(1);
                    String cards = null;
                    String playerName = getPlayerName(i);
                    // Other players get the cards collected from DealEvent; when the user name is
                    // null or matches this seat, activeCards is shown instead.
                    if (PokerClientApp.getUserName() != null && !PokerClientApp.getUserName().equals(playerName)) {
                        cards = formatCards(playerCards[i]);
                        emitPreAction(padRight(getPlayerName(i) + " was dealt:", 7) + cards);
                    } else {
                        cards = formatCards(activeCards);
                        emitPreAction(padRight(getPlayerName(i) + " was dealt:", 7) + cards);
                    }
                }
            }
            cardsDealtPending = false;
        }
    }

    // collects the cards dealt to each seat
    public void visit(DealEvent pwe) {
        // cardSeats and cards are parallel, so index i gives a seat and the card dealt to it. Each
        // seat must lie in 0..9 because playerCards has ten entries.
        for (int i = 0; i < pwe.cardSeats.length; i++) {
            int seat = pwe.cardSeats[i];
            if (!cardsDealtPending) {
                cardsDealtPending = true;
            }
            // Per-seat lists are created on first use and dropped at hand start.
            if (playerCards[seat] == null) {
                playerCards[seat] = new EntryList();
            }
            playerCards[seat].add(pwe.cards[i]);
        }
    }

    /** Takes the player's own cards and reports a pending card change, if any. */
    public void visit(ChangeCardsEvent cce) {
        // Marks the player active first, so the line emitted below is shown at once, after the
        // queued pre-action lines.
        playerActive = true;
        activeCards = cce.cards;

        String message;
        String personalizedCards = "";
        // A recorded discard turns this into a change report for the local user; otherwise the
        // cards are reported as dealt.
        if (showdownCards != null) {
            String playerName = PokerClientApp.getUserName();
            int cardCount = BitCounter.bitCount(lastDiscardMask);
            setCurrentSeat(3);
            if (lastDiscardMask == 255) {
                message = playerName + " stood pat (forced)";
            } else if (cardCount == 0) {
                message = playerName + " stood pat";
            } else {
                // put parenthesis around discarded cards
                int shift = 0;
                String base = formatCards(showdownCards);
                // Each card in the joined text is taken as two characters plus a ' - ' separator,
                // five characters per card except the last, so adding 3 recovers the count. 'c1 -
                // c2 - c3' is 12 characters, and (12 + 3) / 5 = 3.
                int numCards = (base.length() + 3) / 5;
                StringBuffer sb = new StringBuffer(base);
                for (int i=0; i<numCards; i++) {
                     // Bit i marks card i, whose two characters are wrapped starting at i * 5,
                     // with shift counting the parentheses already inserted. Example: mask 2 turns
                     // 'c1 - c2 - c3' into 'c1 - (c2) - c3'.
                     if ((lastDiscardMask & 1<<i) > 0){
                         sb.insert(i*5+shift, '(');
                         sb.insert(i*5+shift+3, ')');
                         shift+=2;
                     }
                }
                if (shift != 0) {
                    base = new String(sb);
                }
                if (cardCount == 1) {
                    message = playerName + " changed 1 card:";
                    // The line lists the new cards and then the old hand with the discards marked.
                    personalizedCards = formatCards(activeCards) + " from " + base;
                } else {
                    message = playerName + " changed " + cardCount + " cards:" ;
                    personalizedCards = formatCards(activeCards) + " from " + base;
                }
            }
            emitPreAction(padRight(message, 7) + personalizedCards);
        } else {
            setCurrentSeat(1);
            String playerName = PokerClientApp.getUserName();
            // message is built while personalizedCards is still empty; the formatted cards are
            // appended when emitting.
            message = padRight(playerName + " was dealt:", 7) + personalizedCards;
            personalizedCards = formatCards(cce.cards);
            emitPreAction(message + personalizedCards);
        }
    }
    
    /**
     * Joins card texts with ' - ' between them; an empty list gives an empty string.
     */
    private String formatCards(EntryList cards) {
        StringBuffer b = new StringBuffer();
        int size = cards.size();
        for (int i = 0; i < size; i++) {
            b.append(cards.get(i).toString());
            if (i < size - 1) {
                b.append(" - ");
            }
        }
        return b.toString();
    }

    public String formatMoney(Amount2 amount, boolean includeCurrency) {
        // The currency code, then a space, prefixes the amount only when requested and the table's
        // level is 1.
        String ret = moneyFormat.format(amount.toDouble());
        if (table.getDetails().getLevel() == 1 &&
                includeCurrency)
        {
            ret = Currency.EURO.getCode() + " " + ret;
        }
        return ret;
    }

    /**
     * Builds one line per winning seat, with amounts indexed like seats; seats with no seat info
     * are skipped without a line.
     */
    private List winnerLines(int[] seats, Amount2[] amounts, int potIndex, int mode, int handType, int kicker) {
        List ret = new ArrayList();
        for (int i=0; i<seats.length; i++) {
            SeatInfo4 seatInfo2 = getSeat(seats[i]);
            if (seatInfo2 == null) {
                continue;
            }
            String action2 = " wins";
            String winWith = "";
            // Mode 1 is high, mode 2 is low, and any other mode is a plain win.
            switch (mode) {
            case 1:
                action2 = " wins high";
                break;
            case 2:
                action2 = " wins low";
                if (handType != -1) {
                    winWith = "(with " + HandText.formatScore(handType) + ")";
                }
                break;
            default:
                action2 = " wins";
                break;
            }
            // This switch sets the final hand description and overrides any description the first
            // switch set.
            switch (mode) {
            case 0:
            case 1:
                // Modes 0 and 1 describe the hand with its kicker and mode 2 by score only; a hand
                // type of -1 gives no description.
                if (handType != -1) {
                    winWith = " (with " +
                        HandText.formatScoreDescription(handType, kicker) + ")";
                }
                break;
            case 2:
                action2 = " wins low";

                if (handType != -1) {
                    winWith = " (with " + HandText.formatScore(handType) + ")";
                }
                break;
            default:
                break;
            }
            // Line layout: name and verb padded to 28, the amount with currency, a pot label from
            // the pot index, the side-pot flag and the number of winners, then the description.
            String message = 
                padRight(getPlayerName(seatInfo2.seatNo) + action2 + ":", 7) +
                formatMoney(amounts[i], true) +
                HandText.potLabel(potIndex, sidePots, seats.length) +
                winWith;
            ret.add(message);
        }
        return ret;
    }

    private SeatInfo4 getSeat(int index) {
        return seats.getSlot(index);
    }

    /** 
     * @param handType positive for a known hand,
     *                  0 to list the cards instead
     */
    private String formatShowdown(String playerName, EntryList cards, int handType, int kicker, int lowHand) {
        // A positive hand type gives a described hand, and 0 lists the cards separated by spaces.
        // A negative type falls through to the low-hand check and, failing that, returns an empty
        // string, which callers still emit as a line.
        String mod = null;
        if (handType > 0) {
           mod = HandText.formatScoreDescription(handType, kicker);
       } else if (handType == 0) {
           mod = "";
           for (int i = 0; i < cards.size(); i++) {
               mod += cards.get(i).toString() + " ";
           }
        }
        if (mod != null) {
            String ret = 
                padRight(playerName + " shows:", 7) +
                formatCards(cards) + " (" + mod + ")";
            return ret;
        }
        if (HandTypes.hasKnownType(lowHand)) {
            String s = HandText.formatScore(lowHand);
            String ret =
                padRight(playerName + " shows low: ", 7) +
                formatCards(cards) + "(" + 
                s + ")";
            return ret;
        }
        return "";
    }

    public String getPlayerName(int seatIndex) {
        // For a seat with no info, logs an error and returns null.
        SeatInfo4 seat = seats.getSlot(seatIndex);
        if (seat != null) {
            return seat.hand.getNick();
        }

        log.error("DealerChatListenerHH.getPlayerName: seatInfo was null");
        return null;
    }

    /**
     * Pads a string to the right with blanks so that it is at least length * 4 characters long.
     *
     * @param s the potentially unpadded String.
     * @param length a quarter of the minimum length of the resulting String.
     * @return the padded String.
     */
    public String padRight(String s, int length) {
        // A null string becomes empty and is not padded.
        if (s == null) {
            return "";
        }

        // Example: padRight("Flop", 7) needs 28 characters, so 24 blanks are added; text of 28 or
        // more characters is returned unchanged.
        int padLength = length * 4 - s.length();
        if (padLength <= 0) {
            return s;
        }

        char [] pad = new char[padLength];
        Arrays.fill(pad, ' ');
        StringBuffer sb = new StringBuffer(s);
        sb.append(pad);
        return sb.toString();
    }
    
    public void printPlayers() {
        // The player list forms section 8, and its header shows the table's seat limit.
        setCurrentSeat(8);
        emitChat("Players(max " + table.getDetails().getWeight() +"):");
        // Lists each occupied slot with nick, wallet with currency and a one-based seat number.
        for(int i = 0; i < seats.size(); i++) {
            if(seats.hasSlot(i)){
                emitChat(padRight(seats.getSlot(i).hand.getNick(), 7) + "(" + formatMoney(seats.getSlot(i).wallet, true) + " in seat " + (i+1) + ")");
            }
        }
    }

    public void visit(IgnoredEvent fake) {
    }

    /** Prints the game header line when enabled and a game has started. */
    public void printGameHeader() {
        if (showGameHeader && gameStarted) {
            // Built from the table details and the game id read at hand start.
            String game = HandText.formatGameString(this.table.getDetails(), "NNLLCCSS");
            emitChat("Game # " + gameId + " - " + game + " - Table \"" + this.table.getName().trim() + "\"");
        }
    }

    public abstract void resetHand();
    public abstract void endHand();

    /**
     * Drops every queued line in both buffers.
     */
    public void clearBuffers() {
        preActionBuffer.clear();
        chatBuffer.clear();
    }

    /**
     * While the player is inactive the line is queued. Once active, each call writes the queued
     * pre-action lines and then this line; lines queued in chatBuffer are written only by
     * emitChat.
     */
    private void emitPreAction(String message){
        if (playerActive) {
            if (preActionBuffer.hasMessages()) {
                for (Iterator iter = preActionBuffer.getItems().iterator(); iter.hasNext();) {
                    String previousChat = (String) iter.next();
                    output.showTitle(previousChat);
                }
            }
            output.showTitle(message);
        } else {
            preActionBuffer.add(message);
        }
    }

    public void emitChat(String message){
        if (playerActive) {
            if (chatBuffer.hasMessages()) {
                for (Iterator iter = chatBuffer.getItems().iterator(); iter.hasNext();) {
                    String previousChat = (String) iter.next();
                    output.showTitle(previousChat);
                }
            }
            output.showTitle(message);
        } else {
            chatBuffer.add(message);
        } 
    }
}
