// Part of a stand-in for the game server, which is not rebuilt: one hold'em hand at a table.
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.ui.ActionEvent2;
import app.ui.Amount2;
import app.ui.BalanceEvent;
import app.ui.BetEvent;
import app.ui.Card;
import app.ui.CollectEvent;
import app.ui.DealEvent;
import app.ui.DealerButtonEvent;
import app.ui.EntryList;
import app.ui.PlayerAction;
import app.ui.PotsEvent;
import app.ui.PropertiesEvent;
import app.ui.QrClosure12;
import app.ui.SeatInfo4;
import app.ui.SeatLeaveEvent;
import app.ui.ShowCardsEvent;
import app.ui.SidePotsEvent;
import app.ui.StartGameEvent;
import app.ui.TableRequest2;
import app.ui.TimerEvent;

/**
 * A hold'em hand of the seated players: blinds, two cards each, four betting rounds (each player in turn; the
 * server's own players check or call, a client's player is asked with 2001 after the options it may choose; the
 * seat to act told with its action timer), the bets collected into the pot after each round (an uncalled bet paid back,
 * the pots told: a side pot above a player all in for less), the board, each pot to the last player left in it or to the best hand by a plain comparison (the sum of the
 * ranks of the two cards, then the highest card).
 */
public class Hand {
    public interface Table {
        /** Sends the event to everyone at the table. */
        void broadcast(Object event);

        /** The client's session of the player at the seat, or null for a player of the server's own. */
        Session sessionOf(int seat);

        /** The hand is over. */
        void ended();

        /** The sessions of the clients that have the table open. */
        List sessions();
    }

    /** How long the server's own players take to act. */
    public static long THINK_MILLIS = 800;

    /** The action timer told for the seat to act. */
    public static final int ACT_SECONDS = 20;

    private static final int STREETS = 3;
    private static int games;

    private final Table table;
    private final int target;
    private final SeatInfo4[] places;
    private final long bigBlind;
    private final List players = new ArrayList();
    private final long[] bets;
    /** Each seat's chips put in during the hand. */
    private final long[] paid;
    private final Card[][] hole;
    private final List deck = new ArrayList();
    private final List toAct = new ArrayList();
    private long pot;
    private long current;
    private int street;
    private int asked = -1;
    private int requestId = 100;
    private final int lastButton;
    private int buttonSeat;

    /** lastButton: the seat of the last hand's dealer button, -1 before the first. */
    public Hand(Table table, int target, SeatInfo4[] places, long bigBlind, int lastButton) {
        this.table = table;
        this.lastButton = lastButton;
        this.target = target;
        this.places = places;
        this.bigBlind = bigBlind;
        bets = new long[places.length];
        paid = new long[places.length];
        hole = new Card[places.length][];
        for (int i = 0; i < places.length; i++) {
            if (places[i].status == 2 && places[i].wallet.getCents() > 0) {
                players.add(Integer.valueOf(i));
            }
        }
        for (int suit = 0; suit < 4; suit++) {
            for (int rank = 0; rank < 13; rank++) {
                deck.add(new Card(suit, rank));
            }
        }
        Collections.shuffle(deck);
    }

    /** Two players or more: the button to the next player (the last one at first), deals, posts the blinds and asks the first player. */
    public synchronized boolean start() {
        if (players.size() < 2) {
            return false;
        }
        int next = lastButton == -1 ? players.size() - 1 : 0;
        for (int k = players.size() - 1; lastButton != -1 && k >= 0; k--) {
            next = seat(k) > lastButton ? k : next;
        }
        Collections.rotate(players, players.size() - 1 - next); // the button's player last, the blinds first
        buttonSeat = seat(players.size() - 1);
        table.broadcast(new StartGameEvent());
        DealerButtonEvent button = new DealerButtonEvent();
        button.dealerButton = buttonSeat;
        PropertiesEvent game = new PropertiesEvent();
        game.properties = new Hashtable();
        game.properties.put("currentgameid", String.valueOf(++games));
        game.properties.put("dealer", Integer.valueOf(button.dealerButton));
        table.broadcast(game);
        table.broadcast(button);
        table.broadcast(new QrClosure12());
        for (int k = 0; k < players.size(); k++) {
            hole[seat(k)] = new Card[] { (Card) deck.remove(0), (Card) deck.remove(0) };
        }
        deal(0);
        deal(1);
        post(seat(0), PlayerAction.SMALLBLIND, bigBlind / 2);
        post(seat(1), PlayerAction.BIGBLIND, bigBlind);
        for (int k = 0; k < players.size(); k++) {
            toAct.add(Integer.valueOf(seat((k + 2) % players.size())));
            Session session = table.sessionOf(seat(k));
            if (session != null) {
                preselect(session);
            }
        }
        next();
        return true;
    }

    /** The card number count of each player: to each client its own face up, the others' backs. */
    private void deal(int count) {
        for (Iterator it = table.sessions().iterator(); it.hasNext();) {
            Session session = (Session) it.next();
            DealEvent deal = new DealEvent();
            deal.cardSeats = new int[players.size()];
            deal.cards = new Card[players.size()];
            for (int k = 0; k < players.size(); k++) {
                deal.cardSeats[k] = seat(k);
                deal.cards[k] = table.sessionOf(seat(k)) == session ? hole[seat(k)][count] : new Card(0, 0, 3, false, false, false);
            }
            deal.count = count;
            session.push(target, StandInServer.encode(deal));
        }
    }

    private int seat(int k) {
        return ((Integer) players.get(k)).intValue();
    }

    private void post(int seat, int blind, long amount) {
        pay(seat, amount);
        tellAction(seat, new PlayerAction(blind, Amount2.ofCents(amount)));
        current = Math.max(current, bets[seat]);
    }

    private void pay(int seat, long amount) {
        amount = Math.min(amount, places[seat].wallet.getCents());
        bets[seat] += amount;
        paid[seat] += amount;
        places[seat].wallet = places[seat].wallet.minus(Amount2.ofCents(amount));
        BalanceEvent balance = new BalanceEvent();
        balance.seat = seat;
        balance.amount = places[seat].wallet;
        table.broadcast(balance);
    }

    private void tellAction(int seat, PlayerAction action) {
        ActionEvent2 event = new ActionEvent2();
        event.action = action;
        event.seat = seat;
        event.amount = Amount2.ofCents(bets[seat]);
        event.allIn = places[seat].wallet.isZero();
        table.broadcast(event);
    }

    /** Asks the next player (the server's own answer at once); the round, then the hand, ends when none is left. */
    private void next() {
        while (players.size() > 1 && !toAct.isEmpty()) {
            int seat = ((Integer) toAct.remove(0)).intValue();
            if (places[seat].status != 2) {
                players.remove(Integer.valueOf(seat));
            }
            if (!players.contains(Integer.valueOf(seat)) || places[seat].wallet.isZero()) {
                continue;
            }
            TimerEvent timer = new TimerEvent();
            timer.seat = seat;
            timer.timer = ACT_SECONDS;
            table.broadcast(timer);
            Session session = table.sessionOf(seat);
            if (session != null) {
                ask(session, seat);
                return;
            }
            if (THINK_MILLIS > 0) {
                think(seat);
                return;
            }
            act(seat, new PlayerAction(current > bets[seat] ? PlayerAction.CALL : PlayerAction.CHECK));
        }
        payBack();
        for (int i = 0; i < bets.length; i++) {
            pot += bets[i];
            bets[i] = 0;
        }
        current = 0;
        BetEvent collect = new BetEvent();
        collect.amount = Amount2.ofCents(pot);
        table.broadcast(collect);
        tellPots();
        if (players.size() > 1 && street < STREETS) {
            SeatLeaveEvent board = new SeatLeaveEvent();
            board.cards = new EntryList();
            for (int i = street == 0 ? 3 : 1; i > 0; i--) {
                board.cards.add((Card) deck.remove(0));
            }
            board.street = ++street;
            table.broadcast(board);
            toAct.addAll(players);
            next();
            return;
        }
        award();
    }

    /** The highest bet above all others' is paid back down to the next highest (CollectEvent). */
    private void payBack() {
        int top = 0;
        long next = 0;
        for (int i = 1; i < bets.length; i++) {
            top = bets[i] > bets[top] ? i : top;
        }
        for (int i = 0; i < bets.length; i++) {
            next = i != top ? Math.max(next, bets[i]) : next;
        }
        if (bets[top] > next) {
            long back = bets[top] - next;
            bets[top] = next;
            paid[top] -= back;
            places[top].wallet = places[top].wallet.plus(Amount2.ofCents(back));
            CollectEvent uncalled = new CollectEvent();
            uncalled.seat = top;
            uncalled.amount = Amount2.ofCents(back);
            uncalled.amount2 = Amount2.ofCents(next);
            table.broadcast(uncalled);
            BalanceEvent balance = new BalanceEvent();
            balance.seat = top;
            balance.amount = places[top].wallet;
            table.broadcast(balance);
        }
    }

    /**
     * The pots' upper limits of the chips paid in: the totals of the players all in for less than the most paid
     * (at most two side pots' worth), then the most paid.
     */
    private List levels() {
        List levels = new ArrayList();
        long most = 0;
        for (int i = 0; i < paid.length; i++) {
            most = Math.max(most, paid[i]);
        }
        for (int k = 0; k < players.size(); k++) {
            Long level = Long.valueOf(paid[seat(k)]);
            if (places[seat(k)].wallet.isZero() && paid[seat(k)] < most && !levels.contains(level)) {
                levels.add(level);
            }
        }
        Collections.sort(levels);
        while (levels.size() > 2) {
            levels.remove(2);
        }
        levels.add(Long.valueOf(most));
        return levels;
    }

    /** The seat's chips in the pot (0: the main pot) of these levels. */
    private long share(int seat, List levels, int pot) {
        long below = pot == 0 ? 0 : ((Long) levels.get(pot - 1)).longValue();
        return Math.min(paid[seat], ((Long) levels.get(pot)).longValue()) - Math.min(paid[seat], below);
    }

    /** The main pot and the side pots (PotsEvent's groups in turn): the seats in each and each one's chips in it. */
    private void tellPots() {
        List levels = levels();
        int[][] seats = new int[3][];
        Amount2[][] amounts = new Amount2[3][];
        for (int p = 0; p < 3; p++) {
            List in = new ArrayList();
            for (int i = 0; p < levels.size() && i < paid.length; i++) {
                if (share(i, levels, p) > 0) {
                    in.add(Integer.valueOf(i));
                }
            }
            seats[p] = new int[in.size()];
            amounts[p] = new Amount2[in.size()];
            for (int j = 0; j < in.size(); j++) {
                seats[p][j] = ((Integer) in.get(j)).intValue();
                amounts[p][j] = Amount2.ofCents(share(seats[p][j], levels, p));
            }
        }
        PotsEvent pots = new PotsEvent();
        pots.firstSeats = seats[0];
        pots.firstAmounts = amounts[0];
        pots.secondSeats = seats[1];
        pots.secondAmounts = amounts[1];
        pots.thirdSeats = seats[2];
        pots.thirdAmounts = amounts[2];
        table.broadcast(pots);
    }

    /** The bets of this round not yet in the pot. */
    private long onTable() {
        long sum = 0;
        for (int i = 0; i < bets.length; i++) {
            sum += bets[i];
        }
        return sum;
    }

    /** The server's own player checks or calls after a while. */
    private void think(final int seat) {
        new Timer(true).schedule(new TimerTask() {
            public void run() {
                synchronized (Hand.this) {
                    act(seat, new PlayerAction(current > bets[seat] ? PlayerAction.CALL : PlayerAction.CHECK));
                    next();
                }
            }
        }, THINK_MILLIS);
    }

    /** The options as a GameInfo event to the player's client, then the prompt (REQUEST 2001). */
    private void ask(Session session, int seat) {
        asked = seat;
        long toCall = Math.min(current - bets[seat], places[seat].wallet.getCents());
        long all = bets[seat] + places[seat].wallet.getCents();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeInt(1148);
            out.writeShort(4);
            option(out, 2, PlayerAction.FOLD, 1);
            if (toCall == 0) {
                option(out, 3, PlayerAction.CHECK, 1);
            } else {
                option(out, 4, PlayerAction.CALL, 2);
                Amount2.ofCents(toCall).write(out);
            }
            option(out, current == 0 ? 5 : 6, current == 0 ? PlayerAction.BET : PlayerAction.RAISE, 4);
            long least = Math.min(current + bigBlind, all);
            long[] amounts = { least, least, all, bigBlind, current, pot + onTable() + toCall }; // the pot-sized bet: current + pot after the call
            for (int i = 0; i < amounts.length; i++) {
                Amount2.ofCents(amounts[i]).write(out);
            }
            out.writeBoolean(false);
            option(out, 7, PlayerAction.ALLIN, 2);
            Amount2.ofCents(all).write(out);
            session.push(target, bytes.toByteArray());
            TableRequest2.GetActionRequest request = new TableRequest2.GetActionRequest();
            request.seat = seat;
            session.request(target, ++requestId, StandInServer.encode(request));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Before the player's turn: pre-select check boxes for fold and check/fold. */
    private void preselect(Session session) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeInt(1148);
            out.writeShort(2);
            option(out, 2, PlayerAction.FOLD, 1, 2);
            option(out, 1, PlayerAction.FOLD, 1, 2);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        session.push(target, bytes.toByteArray());
    }

    private static void option(DataOutputStream out, int optionId, int actionId, int module) throws IOException {
        option(out, optionId, actionId, module, 1);
    }

    /** PlayerAction2: option id, action id, then the module's type and its selection (1: a button, 2: a check box). */
    private static void option(DataOutputStream out, int optionId, int actionId, int module, int selection) throws IOException {
        out.writeByte(optionId);
        out.writeByte(actionId);
        out.writeByte(module);
        out.writeByte(selection);
    }

    /** The client's player answered (a pre-selected action 21-27 counts as the action it names). */
    public synchronized void answered(int seat, PlayerAction action) {
        if (seat != asked) {
            return;
        }
        asked = -1;
        act(seat, action);
        next();
    }

    /** The player leaves the table: folds, and the hand goes on if it was his turn. */
    public synchronized void leave(int seat) {
        if (players.contains(Integer.valueOf(seat))) {
            act(seat, new PlayerAction(PlayerAction.FOLD));
        }
        if (seat == asked) {
            asked = -1;
            next();
        }
    }

    private void act(int seat, PlayerAction action) {
        int id = action.getActionId();
        long wallet = places[seat].wallet.getCents();
        long before = bets[seat];
        if (id == PlayerAction.SELECT_FOLDCHECK) {
            id = current > bets[seat] ? PlayerAction.FOLD : PlayerAction.CHECK;
        } else if (id == PlayerAction.SELECT_FOLD) {
            id = PlayerAction.FOLD;
        } else if (id >= PlayerAction.SELECT_CHECK && id <= PlayerAction.SELECT_ALLIN) {
            id = id == PlayerAction.SELECT_ALLIN ? PlayerAction.ALLIN : current > bets[seat] ? PlayerAction.CALL : PlayerAction.CHECK;
        }
        if (id == PlayerAction.FOLD) {
            players.remove(Integer.valueOf(seat));
        } else if (id == PlayerAction.CALL) {
            pay(seat, current - bets[seat]);
        } else if (id == PlayerAction.BET || id == PlayerAction.RAISE || id == PlayerAction.ALLIN) {
            long to = id == PlayerAction.ALLIN ? bets[seat] + wallet : Math.min(action.getPlayerAmount().getCents(), bets[seat] + wallet);
            pay(seat, Math.max(to, current) - bets[seat]);
            if (bets[seat] > current) {
                current = bets[seat];
                reopen(seat);
            }
        }
        if (id == PlayerAction.CALL || id == PlayerAction.ALLIN) {
            action = new PlayerAction(id, Amount2.ofCents(bets[seat] - before));
        }
        tellAction(seat, id == action.getActionId() ? action : new PlayerAction(id));
    }

    /** After a bet or raise every other player still in acts again, in turn from the bettor. */
    private void reopen(int bettor) {
        toAct.clear();
        int from = players.indexOf(Integer.valueOf(bettor));
        for (int k = 1; k < players.size(); k++) {
            toAct.add(players.get((from + k) % players.size()));
        }
    }

    /**
     * Each pot, the side pots first (SidePotsEvent's seat: 0 the main pot, then the side pots), to the last player left in it, else, their
     * cards shown, to the best two cards; the winnings shown, the next hand due.
     */
    private void award() {
        for (int k = 0; k < players.size() && players.size() > 1; k++) {
            ShowCardsEvent shown = new ShowCardsEvent();
            shown.seat = seat(k);
            shown.cards = new EntryList();
            shown.cards.add(hole[seat(k)][0]);
            shown.cards.add(hole[seat(k)][1]);
            shown.flag = true;
            shown.lowHand = -1;
            table.broadcast(shown);
        }
        List levels = levels();
        for (int p = levels.size() - 1; p >= 0; p--) { // the last side pot first, the main pot last
            int winner = seat(0);
            long amount = 0;
            for (int i = 0; i < paid.length; i++) {
                amount += share(i, levels, p);
            }
            for (int k = 0; k < players.size(); k++) {
                if (share(seat(k), levels, p) > 0 && (share(winner, levels, p) == 0 || score(seat(k)) > score(winner))) {
                    winner = seat(k);
                }
            }
            places[winner].wallet = places[winner].wallet.plus(Amount2.ofCents(amount));
            SidePotsEvent winnings = new SidePotsEvent();
            winnings.seat = p;
            winnings.actions = new int[] { winner };
            winnings.amounts = new Amount2[] { Amount2.ofCents(amount) };
            winnings.handType = -1;
            table.broadcast(winnings);
            BalanceEvent balance = new BalanceEvent();
            balance.seat = winner;
            balance.amount = places[winner].wallet;
            table.broadcast(balance);
        }
        players.clear(); // the hand is over: a player leaving now folds no more
        table.ended();
    }

    private int score(int seat) {
        return (hole[seat][0].getRank() + hole[seat][1].getRank()) * 20 + Math.max(hole[seat][0].getRank(), hole[seat][1].getRank());
    }

    /** Whether the seat was dealt in. */
    public synchronized boolean dealt(int seat) {
        return hole[seat] != null;
    }

    /** The seat of this hand's dealer button. */
    public synchronized int getButton() {
        return buttonSeat;
    }

    public synchronized int getAsked() {
        return asked;
    }
}
