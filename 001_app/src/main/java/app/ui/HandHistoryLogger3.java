/*
 * Turns game events, delivered through the visitor methods, into status, title and message lines
 * on a table view. Seat status events fill a seat map and mark a hand in progress, and most other
 * events look player names up in that map by seat, so they depend on seat events arriving first.
 * The properties event records the game id and, when logging is on, prints a header listing the
 * stored seats. Some state spans several events: dealt cards gather until a cards-dealt event
 * prints them, and a side-pot flag set by one pot event shapes the label of the next.
 */
package app.ui;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Writes the hand history of a table to its view.
 */
public class HandHistoryLogger3 implements GameEventVisitor {

    private static final Log LOG = LogFactory.getLog(HandHistoryLogger3.class);

    /**
     * Seat number to SeatInfo4, filled only by SeatStatusEvent and read by getPlayerName,
     * getSeatInfo and logGameStart.
     */
    private SlotCollection handState;
    private String gameId;
    /**
     * Set by a seat status event and cleared at hand end; logGameStart prints nothing while it is
     * false.
     */
    private boolean gameInProgress = false;
    /** Whether this hand's side pots were told (before its main pot). */
    private boolean sidePots = false;
    private TableViewListener view;
    private final NamedValue table;
    private final boolean logEnabled;
    /**
     * Cards gathered from ActiveCardEvent; null means none are pending.
     */
    private EntryList pendingCards = null;

    public HandHistoryLogger3(NamedValue table, TableViewListener view, boolean logEnabled) {
        this.table = table;
        this.logEnabled = logEnabled;
        this.view = view;
        handState = new SlotCollection();
    }

    public void visit(PropertiesEvent m) {
        String id = (String) m.properties.get("currentgameid");
        gameId = id;
        // With logging off only a short game line is shown; with it on the header comes from
        // logGameStart, which itself needs a seat event seen since the last hand end.
        if (!logEnabled) {
            view.showStatus("Game " + id);
        } else {
            logGameStart();
        }
        // A property value of an unexpected type makes its cast throw; any exception here is
        // logged and only the title is skipped, as it is when no dealer is given.
        try {
            // Show the dealer name in the title.
            Integer dealer = (Integer) m.properties.get("dealer");
            if (dealer == null) return;
            int dealerSeat = dealer.intValue();
            view.showTitle("Dealer: " + getPlayerName(dealerSeat));
        } catch (Exception e) {
            LOG.error("Exception caught in handleStartGame.", e);
        }
    }

    public void visit(ForcedBetEvent m) {
        String s;
        // The count is read as the number of discarded cards: 0 gives 'stands pat', 1 the
        // singular, more the plural, while a mask of 0xFF is checked before the count.
        int count = BitCounter.bitCount(m.cardMask);
        // 0xFF marks a forced stand
        if (m.cardMask == 0xFF) s = " stands pat (forced)";
        else if (count == 0) s = " stands pat";
        else if (count == 1) s = " discards 1 card";
        else s = " discards " + count + " cards";
        view.showStatus(getPlayerName(m.seat) + s);
    }

    public void visit(ShowCardsEvent m) {
        if (m.flag) {
            String playerName = getPlayerName(m.seat);
            String s = describeShowing(playerName, m.cards, m.firstValue, m.secondValue, m.lowHand);
            view.showStatus(s);
        }
    }

    public void visit(DelayEvent m) {
        if (m.showCards) {
            String s = describeShowing("The dealer", m.cards, m.handType, m.kicker, -1);
            view.showStatus(s);
        }
    }

    public void visit(SeatStatusEvent m) {
        handState.put(m.seat.seatNo, m.seat);
        gameInProgress = true;
    }

    public void visit(ActionEvent2 m) {
        String s = HandText.getSharedInstance().formatAction(m.action, isHighLowGame());
        if (s != null) {
            // Action id 11 goes to the status lines and every other formatted action replaces the
            // title; a null format means the action is not shown.
            if (m.action.getActionId() == 11) {
                view.showStatus(getPlayerName(m.seat) + s);
            } else {
                view.showTitle(getPlayerName(m.seat) + s);
            }
        }
    }

    private boolean isHighLowGame() {
        // Level 1 of the table details counts as high-low; the flag is passed to every amount and
        // action formatter here.
        return table.getDetails().getLevel() == 1;
    }

    public void visit(SeatLeaveEvent m) {
        // Checks run in this order, so an event matching more than one street is named by the
        // first; otherwise the text depends only on whether more than one card was dealt.
        if (m.isFlop()) {
            view.showTitle("Dealing flop " + m.cards.toString());
        } else if (m.isTurn()) {
            view.showTitle("Dealing turn " + m.cards.toString());
        } else if (m.isRiver()) {
            view.showTitle("Dealing river " + m.cards.toString());
        } else if (m.isVela()) {
            view.showTitle("Dealing vela " + m.cards.toString());
        } else if (m.cards.size() > 1) view.showTitle("Dealing cards " + m.cards.toString());
        else view.showTitle("Dealing card " + m.cards.toString());
    }

    public void visit(NoOpEvent m) {
        view.showMessage(getPlayerName(m.seat) + m.message);
    }

    public void visit(SidePotsEvent m) {
        List lines = buildWinnerLines(m.actions, m.amounts, m.seat, m.mode, m.handType, m.kicker);
        for (Iterator i = lines.iterator(); i.hasNext();) {
            view.showStatus((String) i.next());
        }
        // Set after the lines are built, so potLabel sees the flag left by the previous pot event:
        // after a side pot with seat 2 it is true for the following main pot, whose seat 0 then
        // resets it to false.
        sidePots = m.seat > 0; // the side pots are told first, the main pot last
    }

    public void visit(DealEvent m) {
    }

    public void visit(PayoutEvent m) {
        // Each part prints only when its level exceeds 1; for bigLevel 3 the line reads 'wins 2
        // bets' with the amount bets times 4.
        if (m.level > 1) {
            String s = getPlayerName(m.seat) + " wins ante "
                + HandText.getSharedInstance().formatAmount(m.bets, 1, isHighLowGame());
            view.showStatus(s);
        }
        if (m.bigLevel > 1) {
            String s = getPlayerName(m.seat) + " wins ";
            s += (m.bigLevel - 1) + " bet";
            if (m.bigLevel > 2) s += "s";
            s += " " + HandText.getSharedInstance().formatAmount(m.bets.times((m.bigLevel - 1) * 2), 1, isHighLowGame());
            view.showStatus(s);
        }
        if (m.jackpot.isPositive()) {
            String s = getPlayerName(m.seat) + " wins jackpot "
                + HandText.getSharedInstance().formatAmount(m.jackpot, 1, isHighLowGame());
            view.showStatus(s);
        }
    }

    public void visit(SilentEvent m) {
    }

    public void visit(IgnoredEvent m) {
    }

    public void visit(HandEndedEvent m) {
        gameInProgress = false;
    }

    public void visit(HandFinishedEvent m) {
        view.show();
    }

    public void visit(CollectEvent m) {
        view.showTitle(getPlayerName(m.seat) + " pay back (" +
                       HandText.getSharedInstance().formatAmount(m.amount, 1, isHighLowGame()) + ")");
    }

    public void visit(ChangeCardsEvent m){
        view.showTitle("You were dealt " + m.cards.toString());
    }

    public void visit(ActiveCardEvent m) {
        // Cards build up across events and stay pending until a CardsDealtEvent prints them
        // together and clears the list.
        if (pendingCards == null) pendingCards = new EntryList();
        pendingCards.add(m.card);
    }

    public void visit(CardsDealtEvent m) {
        // With nothing pending nothing is shown, so a second CardsDealtEvent in a row prints
        // nothing.
        if (pendingCards != null) {
            view.showTitle("You were dealt " + pendingCards.toString());
            pendingCards = null;
        }
    }

    public void visit(BoardChangeEvent m) {}

    /**
     * Makes one line per winning seat, skipping seats with no stored SeatInfo4, so the list can be
     * shorter than seats; amounts is read at the same index as seats. kind picks the wording: 0 or
     * 1 with a rank give a full description, 2 gives 'wins low' with the score alone, and a rank
     * of -1 drops the 'with' part.
     */
    private List buildWinnerLines(int[] seats, Amount2 [] amounts, int potIndex, int kind, int rank, int tieBreak) {
        List list = new ArrayList();
        for (int i = 0; i < seats.length; i++) {
            SeatInfo4 info = getSeatInfo(seats[i]);
            if (info != null) {
                String s1 = "";
                String s2;
                switch (kind) {
                case 0:
                    s2 = "wins";
                    break;
                case 1:
                    s2 = "wins high";
                    break;
                case 2:
                    s2 = "wins low";
                    if (rank != -1) s1 = " with " + HandText.formatScore(rank);
                    break;
                default:
                    s2 = "wins";
                    break;
                }

                switch (kind) {
                case 0:
                case 1:
                    if (rank != -1) {
                        s1 = " with " + HandText.formatScoreDescription(rank, tieBreak);
                    }
                    break;
                case 2:
                    s2 = "wins low";
                    if (rank != -1) {
                        s1 = " with " + HandText.formatScore(rank);
                    }
                    break;
                default:
                    break;
                }

                String line = getPlayerName(info.seatNo) + " " + s2 + " ("
                    + HandText.getSharedInstance().formatAmount(amounts[i], 1, isHighLowGame())
                    + HandText.potLabel(potIndex, sidePots, seats.length) + ")" + s1;
                list.add(line);
            }
        }
        return list;
    }

    private SeatInfo4 getSeatInfo(int seat) {
        return handState.getSlot(seat);
    }

    public void logGameStart() {
        // Prints nothing unless logging is enabled and a seat event has arrived since the last
        // hand end.
        if (!logEnabled || !gameInProgress) return;
        String details = HandText.formatGameString(table.getDetails(), "NNLLCCSS");
        String s1 = "Game # " + gameId + " - " + details
            + " - Table \"" + table.getName().trim() + "\"";
        view.showStatus(s1);
        // The start time is formatted in GMT with US names, so the line does not change with the
        // local time zone or locale.
        SimpleDateFormat zulu = new SimpleDateFormat("EEEE yyyy-MMM-dd HH:mm:ss", Locale.US);
        zulu.setTimeZone(TimeZone.getTimeZone("GMT"));
        view.showStatus("Game started " + zulu.format(new Date()) + " UTC");
        // Walks seat numbers from 0 up to the collection's size and skips empty ones.
        for (int seat = 0; seat < handState.size(); seat++) {
            if (!handState.hasSlot(seat)) continue;
            SeatInfo4 seatInfo = handState.getSlot(seat);
            view.showStatus("Seat " + seatInfo.seatNo + ": "
                            + seatInfo.hand.getNick()
                            + " ("
                            + seatInfo.wallet
                            + ")");
        }
    }

    private String describeShowing(String name, EntryList cards, int rank, int tieBreak, int lowRank) {
        String s = null;
        // A positive rank uses its description, rank 0 lists the cards each followed by a space,
        // and a negative rank falls back to the low hand, shown only when HandTypes knows it;
        // otherwise the result is empty. DelayEvent passes -1 as the low rank.
        if (rank > 0) {
            s = HandText.formatScoreDescription(rank, tieBreak);
        } else if (rank == 0) {
            s = "";
            for (int j = 0; j < cards.size(); j++) s += cards.get(j).toString() + " ";
        }

        if (s != null) {
            return name + " shows " + s;
        } else if (HandTypes.hasKnownType(lowRank)) {
            s = HandText.formatScore(lowRank);
            return name + " shows " + s + " for low";
        } else {
            return "";
        }
    }

    public String getPlayerName(int seat) {
        SeatInfo4 seatInfo = handState.getSlot(seat);
        // Returns null, after logging, when the seat has no stored entry; callers add the result
        // straight into their text.
        if (seatInfo != null) return seatInfo.hand.getNick();
        else {
            LOG.error("getPlayerName: seatInfo was null");
            return null;
        }
    }

}
