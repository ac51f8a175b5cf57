// Part of a stand-in for the game server, which is not rebuilt.
package stubs.server;

import java.awt.Color;
import java.awt.Font;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import app.ui.Amount2;
import app.ui.BuyChipsRequest;
import app.ui.BuyChipsResultReply;
import app.ui.BuyInDataReply;
import app.ui.GetBuyInDataRequest;
import app.ui.ChatEvent;
import app.ui.ChatRequest;
import app.ui.ConfigureEvent;
import app.ui.DealerButtonEvent;
import app.ui.GetActionReply;
import app.ui.JoinResult;
import app.ui.LeaveSeatRequest;
import app.ui.DealAnswerRequest;
import app.ui.MessageStyle;
import app.ui.MessageView;
import app.ui.NamedValue;
import app.ui.NeedWheelEvent;
import app.ui.QrClosure2;
import app.ui.PlayerIdentity;
import app.ui.ProtocolRegistry;
import app.ui.ReservedValues;
import app.ui.SeatInfo4;
import app.ui.SeatPosition;
import app.ui.SeatReply;
import app.ui.SeatStatusEvent;
import app.ui.SerializableMessage;
import app.ui.SettingsEvent;
import app.ui.SitDownRequest;
import app.ui.StartGameEvent;
import app.ui.StatusLines;
import app.ui.StyledText;
import app.ui.TableMessage;
import app.ui.TableMessageEvent;
import app.ui.TableServerReply;
import app.ui.TableSlot;
import app.ui.TextStyle;

/**
 * The lobby's cash tables as targets (by table id): opening one sends its setup block (a welcome message of two
 * timed pages, the configuration, the seats with the players already sitting, the settings, the dealer button,
 * the block end that shows the window). A player sits down on a free seat (or any, -1) with a buy-in from the
 * balance and leaves again with the chips; chat lines go to everyone. The clients at the table are told each
 * seat's change; a client closing the table leaves its seat.
 */
public class TableTarget implements TargetResolver, TargetHandler {
    private static final Log log = LogFactory.getLog(TableTarget.class);

    public static final String[] PLAYERS = { "Anna", "Ben", "Carla", "Dirk", "Eva", "Finn", "Greta", "Hugo", "Ines", "Jan" };

    public static final int WELCOME_SECONDS = 3;

    public static final int MIN_BLINDS = 20;

    public static final int MAX_BLINDS = 200;

    /** The table (Amsterdam) whose first player sits with ten big blinds: a bigger bet puts him all in for less (a side pot). */
    public static final int SHORT_STACK_TABLE = 1;

    private final StandInServer server;
    private final LobbyTarget lobby;
    private final Map seats = new HashMap();
    private final List tournamentTables = new ArrayList();
    /** The lobby's lists, told each change of a seat (LobbyLists.setTables), or null. */
    LobbyLists lists;
    /** The last answer to a deal (TournamentDealEvent) pushed to a table, null before one. */
    public Boolean dealAccepted;

    public TableTarget(StandInServer server, LobbyTarget lobby) {
        this.server = server;
        this.lobby = lobby;
        ProtocolRegistry.getInstance().register(new ChatRequest());
        ProtocolRegistry.getInstance().register(new GetActionReply());
        for (int i = 0; i < LobbyLists.TABLES.length; i++) {
            seats.put(LobbyLists.TABLES[i][0], sitPlayers(LobbyLists.TABLES[i]));
        }
    }

    /** Ten places: the table's seats spread over them, its players on the first ones with a hundred big blinds (but SHORT_STACK_TABLE's first). */
    private static SeatInfo4[] sitPlayers(Object[] table) {
        SeatInfo4[] places = new SeatInfo4[10];
        int count = ((Integer) table[7]).intValue();
        for (int i = 0; i < places.length; i++) {
            places[i] = new SeatInfo4(i, -1);
        }
        for (int k = 0; k < count; k++) {
            int place = (int) Math.round(k * 10.0 / count);
            places[place] = k < ((Integer) table[8]).intValue() ? new SeatInfo4(place, 2, new PlayerIdentity(PLAYERS[k],
                    PLAYERS[k], (String) table[1], ""), Amount2.ofCents(((Integer) table[5]).intValue()
                    * (k == 0 && table[0].equals(Integer.valueOf(SHORT_STACK_TABLE)) ? 10L : 100L)),
                    SeatPosition.EMPTY, true, false, false, 0) : new SeatInfo4(place, 0);
        }
        return places;
    }

    /** A tournament's table (a row like LobbyLists.TABLES') with its players seated, each with these chips. */
    public synchronized void addTable(Object[] table, List players, Amount2 chips) {
        SeatInfo4[] places = new SeatInfo4[10];
        for (int i = 0; i < places.length; i++) {
            places[i] = i < players.size() ? new SeatInfo4(i, 2, new PlayerIdentity((String) players.get(i),
                    (String) players.get(i), "", ""), chips, SeatPosition.EMPTY, true, false, false, 0) : new SeatInfo4(i, -1);
        }
        tournamentTables.add(table);
        seats.put(table[0], places);
    }

    public TargetHandler resolve(int target) {
        return seats.containsKey(Integer.valueOf(target)) ? this : null;
    }

    public synchronized void opened(Session session, int target) {
        Object[] table = table(target);
        MessageView events = new StartGameEvent();
        session.push(target, StandInServer.encode(events.getItem(1120)));
        TableMessageEvent welcome = new TableMessageEvent();
        welcome.message = message(new String[] { "Welcome to " + table[1], "Sit down at a free seat ({0} left)" });
        session.push(target, StandInServer.encode(welcome));
        boolean seated = seatOf(seats(target), lobby.player(session)) != -1; // a tournament's player sits in
        sittingIn(session, target, seated ? 1 : 0);
        NeedWheelEvent all = new NeedWheelEvent();
        all.needWheel = seats(target);
        all.reservedSeat = true;
        session.push(target, StandInServer.encode(all));
        SettingsEvent settings = new SettingsEvent();
        settings.gameId = -1;
        settings.playerInfo = setup(table);
        settings.sittingIn = seated;
        settings.watching = true;
        session.push(target, StandInServer.encode(settings));
        DealerButtonEvent button = new DealerButtonEvent();
        session.push(target, StandInServer.encode(button));
        session.push(target, StandInServer.encode(events.getItem(1121)));
    }

    /** The table's setup as its events carry it. */
    public static NamedValue setup(Object[] table) {
        return new NamedValue(((Integer) table[0]).intValue(), (String) table[1], new TableSlot(((Integer) table[2]).intValue(),
                ((Integer) table[4]).intValue(), ((Integer) table[3]).intValue(), Amount2.ofCents(((Integer) table[5]).intValue()),
                Amount2.ofCents(((Integer) table[6]).intValue()), ((Integer) table[7]).intValue()));
    }

    /** A table message of one line per page, each shown for WELCOME_SECONDS, from now on. */
    private static TableMessage message(String[] pages) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeShort(pages.length);
            for (int i = 0; i < pages.length; i++) {
                StatusLines page = new StatusLines(WELCOME_SECONDS);
                page.addLine(new TextStyle(pages[i], new Font("Dialog", Font.BOLD, 14), Color.WHITE, 1));
                page.write(out);
            }
            out.writeLong(System.currentTimeMillis());
            return new TableMessage(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized byte[] request(Session session, int target, byte[] body) {
        SerializableMessage request = StandInServer.decode(body);
        String player = lobby.player(session);
        log.info("[" + session.getId() + "] " + request + " from " + player + " at table " + target);
        if (request instanceof ChatRequest) {
            ChatEvent chat = new ChatEvent();
            chat.message = new StyledText(player + ": " + ((ChatRequest) request).text, MessageStyle.PLAYER);
            server.push(target, StandInServer.encode(chat));
            return StandInServer.encode(new SeatReply(JoinResult.OK));
        }
        if (request instanceof DealAnswerRequest) {
            dealAccepted = Boolean.valueOf(((DealAnswerRequest) request).accepted);
            return StandInServer.encode(new SeatReply(JoinResult.OK));
        }
        if (request instanceof LeaveSeatRequest) {
            return StandInServer.encode(new SeatReply(leave(session, target) ? JoinResult.OK : JoinResult.FAILED));
        }
        if (request instanceof GetBuyInDataRequest || request instanceof BuyChipsRequest) {
            return StandInServer.encode(cashier(session, target, request));
        }
        return StandInServer.encode(new SeatReply(sit(session, target, (SitDownRequest) request)));
    }

    /**
     * The cashier at the table: the buy-in limits (between MIN_BLINDS and MAX_BLINDS big blinds on the stack, the
     * default a hundred; too little money or nothing left to buy as ReservedValues) and buying chips for the seated
     * player, refused (no chips) above the limits or the balance.
     */
    private TableServerReply cashier(Session session, int target, SerializableMessage request) {
        SeatInfo4[] places = seats(target);
        int seat = seatOf(places, lobby.player(session));
        Amount2 bigBlind = Amount2.ofCents(((Integer) table(target)[5]).intValue());
        Amount2 maxChips = bigBlind.times(MAX_BLINDS).minus(seat == -1 ? Amount2.ZERO : places[seat].wallet);
        Amount2 balance = lobby.balance(lobby.player(session), isFun(target));
        Amount2 costLimit = maxChips.isLessThan(balance) ? maxChips : balance;
        if (request instanceof BuyChipsRequest) {
            Amount2 amount = ((BuyChipsRequest) request).amount;
            BuyChipsResultReply reply = new BuyChipsResultReply();
            if (seat != -1 && amount.isPositive() && amount.isAtMost(costLimit) && lobby.pay(session, amount, isFun(target))) {
                places[seat].wallet = places[seat].wallet.plus(amount);
                tell(target, places[seat]);
                if (!hands.containsKey(Integer.valueOf(target))) { // chips again: the next hand
                    dealLater(target);
                }
                reply.chipCount = (int) amount.getCents();
            }
            reply.balance = (int) lobby.balance(lobby.player(session), isFun(target)).getCents();
            return reply;
        }
        BuyInDataReply data = new BuyInDataReply();
        data.maxChips = maxChips.isNegative() ? Amount2.ZERO : maxChips;
        data.minAmount = bigBlind.times(MIN_BLINDS);
        data.costLimit = !maxChips.isPositive() ? ReservedValues.MINUS_THREE_VALUE
                : balance.isLessThan(data.minAmount) ? ReservedValues.MINUS_TWO_VALUE : costLimit;
        data.fullAmount = bigBlind.times(100).isLessThan(costLimit) ? bigBlind.times(100) : costLimit;
        return data;
    }

    private JoinResult sit(Session session, int target, SitDownRequest sit) {
        SeatInfo4[] places = seats(target);
        String player = lobby.player(session);
        int seat = sit.seat;
        for (int i = 0; seat == -1 && i < places.length; i++) {
            seat = places[i].status == 0 ? i : -1;
        }
        if (player == null || seat < 0 || seat >= places.length || places[seat].status != 0 || seatOf(places, player) != -1) {
            return JoinResult.FAILED;
        }
        if (!lobby.pay(session, sit.buyIn, isFun(target))) {
            return JoinResult.FAILED_INSUFFICIENT_FUNDS;
        }
        places[seat] = new SeatInfo4(seat, 2, new PlayerIdentity(player, player, "", ""), sit.buyIn, SeatPosition.EMPTY, true,
                false, false, 0);
        lobby.seat(player, setup(table(target)));
        tell(target, places[seat]);
        sittingIn(session, target, 1);
        if (!hands.containsKey(Integer.valueOf(target))) { // else the player waits for the next hand
            dealLater(target);
        }
        return JoinResult.OK;
    }

    private boolean leave(Session session, int target) {
        SeatInfo4[] places = seats(target);
        int seat = seatOf(places, lobby.player(session));
        if (seat == -1) {
            return false;
        }
        if (!tournamentTables.contains(table(target))) { // a tournament's chips are no money
            lobby.pay(session, places[seat].wallet.negate(), isFun(target));
        }
        if (hand(target) != null) { // the fold told while the seat is still there
            hand(target).leave(seat);
        }
        places[seat] = new SeatInfo4(seat, 0);
        tell(target, places[seat]);
        if (session.isOpen(target)) { // the window's title: sitting out
            sittingIn(session, target, 0);
        }
        return true;
    }

    public synchronized void closed(Session session, int target) {
        leave(session, target);
    }

    private void tell(int target, SeatInfo4 seat) {
        SeatStatusEvent event = new SeatStatusEvent();
        event.seat = seat;
        server.push(target, StandInServer.encode(event));
        if (lists != null) {
            lists.seatsChanged(target);
        }
    }

    /** A fun money table (money level 3) takes fun money. */
    private boolean isFun(int target) {
        return ((Integer) table(target)[4]).intValue() == 3;
    }

    /** The seats taken at the table. */
    public synchronized int seated(int target) {
        int count = 0;
        for (int i = 0; i < seats(target).length; i++) {
            count += seats(target)[i].status == 2 ? 1 : 0;
        }
        return count;
    }

    /** The chips the player has at the real money tables. */
    public synchronized Amount2 chips(String player) {
        Amount2 chips = Amount2.ZERO;
        for (int t = 0; t < LobbyLists.TABLES.length; t++) {
            int target = ((Integer) LobbyLists.TABLES[t][0]).intValue();
            int seat = seatOf(seats(target), player);
            chips = seat == -1 || isFun(target) ? chips : chips.plus(seats(target)[seat].wallet);
        }
        return chips;
    }

    /** Seats or lets leave the stand-in's own players (Anna, Ben ...) until that many sit at the table. */
    public synchronized void seatOthers(int target, int count) {
        SeatInfo4[] places = seats(target);
        List names = Arrays.asList(PLAYERS);
        for (int i = 0; i < places.length && seated(target) != count; i++) {
            if (seated(target) < count && places[i].status == 0) {
                String name = null;
                for (int k = 0; name == null && k < PLAYERS.length; k++) {
                    name = seatOf(places, PLAYERS[k]) == -1 ? PLAYERS[k] : null;
                }
                places[i] = new SeatInfo4(i, 2, new PlayerIdentity(name, name, (String) table(target)[1], ""),
                        Amount2.ofCents(((Integer) table(target)[5]).intValue() * 100L), SeatPosition.EMPTY, true, false, false, 0);
            } else if (seated(target) > count && places[i].hand != null && names.contains(places[i].hand.getNick())) {
                if (hand(target) != null) { // the fold told while the seat is still there
                    hand(target).leave(i);
                }
                places[i] = new SeatInfo4(i, 0);
            } else {
                continue;
            }
            tell(target, places[i]);
        }
    }

    private static int seatOf(SeatInfo4[] places, String player) {
        for (int i = 0; i < places.length; i++) {
            if (places[i].hand != null && places[i].hand.getNick().equals(player)) {
                return i;
            }
        }
        return -1;
    }

    // Hands: dealt while a client's player sits with another player; the next one follows a few seconds after.

    public static long NEXT_HAND_MILLIS = 4000;

    private final Map hands = new HashMap();
    /** The seat of each table's last dealer button. */
    private final Map buttons = new HashMap();
    /** The clients' answers as they came. */
    public final List answers = new java.util.Vector();

    /** The player's configuration: sitting in (1) or out (0). */
    private static void sittingIn(Session session, int target, int sittingIn) {
        ConfigureEvent configure = new ConfigureEvent();
        configure.gameId = -1;
        configure.sittingIn = sittingIn;
        session.push(target, StandInServer.encode(configure));
    }

    private void dealLater(final int target) {
        new java.util.Timer(true).schedule(new java.util.TimerTask() {
            public void run() {
                synchronized (TableTarget.this) {
                    deal(target, (Hand) hands.remove(Integer.valueOf(target)));
                }
            }
        }, NEXT_HAND_MILLIS);
    }

    /** The next hand after the last one (null if none); a client's player left with no chips in the last is asked to buy chips. */
    private void deal(final int target, Hand last) {
        if (hands.containsKey(Integer.valueOf(target)) || !hasClientPlayer(target)) {
            return;
        }
        for (int i = 0; i < seats(target).length; i++) {
            if (session(target, i) != null && seats(target)[i].wallet.isZero() && last != null && last.dealt(i)) {
                session(target, i).push(target, StandInServer.encode(new QrClosure2()));
            }
        }
        Hand hand = new Hand(new Hand.Table() {
            public void broadcast(Object event) {
                server.push(target, StandInServer.encode((SerializableMessage) event));
            }

            public Session sessionOf(int seat) {
                return session(target, seat);
            }

            public void ended() {
                dealLater(target);
            }

            public List sessions() {
                List open = new ArrayList();
                for (Iterator it = server.sessions().iterator(); it.hasNext();) {
                    Session session = (Session) it.next();
                    if (session.isOpen(target)) {
                        open.add(session);
                    }
                }
                return open;
            }
        }, target, seats(target), ((Integer) table(target)[5]).intValue(), buttons.containsKey(Integer.valueOf(target))
                ? ((Integer) buttons.get(Integer.valueOf(target))).intValue() : -1);
        hands.put(Integer.valueOf(target), hand);
        if (!hand.start()) {
            hands.remove(Integer.valueOf(target));
        } else {
            buttons.put(Integer.valueOf(target), Integer.valueOf(hand.getButton()));
        }
    }

    private boolean hasClientPlayer(int target) {
        for (int i = 0; i < seats(target).length; i++) {
            if (session(target, i) != null) {
                return true;
            }
        }
        return false;
    }

    /** The session of the client whose player sits at the seat. */
    private Session session(int target, int seat) {
        SeatInfo4 place = ((SeatInfo4[]) seats.get(Integer.valueOf(target)))[seat]; // unlocked: the hand asks
        for (Iterator it = server.sessions().iterator(); place.hand != null && it.hasNext();) {
            Session session = (Session) it.next();
            if (session.isOpen(target) && place.hand.getNick().equals(lobby.player(session))) {
                return session;
            }
        }
        return null;
    }

    /** The answer to the prompt goes to the table's hand. */
    public synchronized void replied(Session session, int target, byte[] body) {
        GetActionReply reply = (GetActionReply) StandInServer.decode(body);
        Hand hand = (Hand) hands.get(Integer.valueOf(target));
        log.info("[" + session.getId() + "] " + reply.action + " at table " + target);
        answers.add(reply.action);
        if (hand != null) {
            hand.answered(seatOf(seats(target), lobby.player(session)), reply.action);
        }
    }

    /** The table's hand now, or null. */
    public synchronized Hand hand(int target) {
        return (Hand) hands.get(Integer.valueOf(target));
    }

    /** The table's seats by place. */
    public synchronized SeatInfo4[] seats(int target) {
        return (SeatInfo4[]) seats.get(Integer.valueOf(target));
    }

    private Object[] table(int target) {
        List tables = new ArrayList(Arrays.asList(LobbyLists.TABLES));
        tables.addAll(tournamentTables);
        for (int i = 0; i < tables.size(); i++) {
            if (((Integer) ((Object[]) tables.get(i))[0]).intValue() == target) {
                return (Object[]) tables.get(i);
            }
        }
        return null;
    }
}
