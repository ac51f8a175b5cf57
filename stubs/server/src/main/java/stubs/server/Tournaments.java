// Part of a stand-in for the game server, which is not rebuilt.
package stubs.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import app.ui.AccountType;
import app.ui.Amount2;
import app.ui.BlindRaiseEvent;
import app.ui.ClientOpenTableMessage;
import app.ui.CloseTournamentEvent;
import app.ui.DataStreamUtil;
import app.ui.DecimalDisplayMode;
import app.ui.EntryFee;
import app.ui.GameStatus;
import app.ui.InsufficientFundsEvent;
import app.ui.MessageEvent;
import app.ui.Money;
import app.ui.MovePlayerEvent;
import app.ui.NameFilter;
import app.ui.NamedValue;
import app.ui.OpenTournamentEvent;
import app.ui.PendingActions;
import app.ui.PlaySoundEvent;
import app.ui.ProtocolRegistry;
import app.ui.RegisterEvent;
import app.ui.RegistrationChangedFromTournamentArea;
import app.ui.SeatInfo2;
import app.ui.SeatInfo4;
import app.ui.SerializableMessage;
import app.ui.ServerOpenTableEvent;
import app.ui.TableSlot;
import app.ui.TableTypeFilter;
import app.ui.TimeWindow;
import app.ui.TournamentAreaEvent;
import app.ui.TournamentDealEvent;
import app.ui.TournamentType;
import app.ui.UnregisterEvent;
import app.ui.ViewTournamentEvent;

/**
 * The lobby's tournaments: their rows in the lobby's list and, on OpenTournamentEvent, a tournament's view (players,
 * tables, prizes, blind schedule, a purchase). RegisterEvent registers the player for a tournament that has not
 * started, paying buy-in and fee from the balance (or the player's VIP points); it is refused with an
 * InsufficientFundsEvent when the balance is short and with a message for the Sunday Million without its password;
 * UnregisterEvent pays back (VIP points for an entry paid with them).
 * Each registration is confirmed with a message. The heads-up sit &amp; go starts when full: its table opens on the
 * players' clients; later its blinds go up (BlindRaiseEvent, a sound), its players are moved to the final table, which
 * offers a deal; then it is over and closes (CloseTournamentEvent).
 * ClientOpenTableMessage opens a table of a running tournament.
 */
public class Tournaments {
    private static final Log log = LogFactory.getLog(Tournaments.class);

    /** id, name, type, capacity, buy-in in cents, game, limit, start (minutes from now; null: when full), status, entries, max, password */
    public static final Object[][] TOURNAMENTS = {
        { 101, "Sunday Million", TournamentType.REGULAR, 0, 2000, 1, 5, 120, 0, 120, 1000, "million" },
        { 102, "Turbo Omaha", TournamentType.REGULAR, 0, 500, 2, 4, 30, 0, 15, 200, null },
        { 103, "Heads-up Sit & Go", TournamentType.SIT_AND_GO, 2, 1000, 1, 5, null, 0, 1, 2, null },
        { 104, "Six-seat Sit & Go", TournamentType.SIT_AND_GO, 0, 500, 1, 1, null, 0, 3, 6, null },
        { 105, "Morning Freeroll", TournamentType.REGULAR, 0, 0, 1, 5, -1440, 1, 300, 500, null },
        { 106, "Daily Stud", TournamentType.REGULAR, 0, 200, 6, 1, -10, 3, 40, 100, null } };

    public static final String[] LOCATIONS = { "Berlin", "Lisbon", "Oslo", "Vienna", "Dublin" };

    public static final int START_CHIPS = 1500;

    public static final int SEATS = 8;

    /** The blind levels of every tournament: small blind, ante, minutes. */
    public static final int[][] BLINDS = { { 10, 0, 10 }, { 20, 0, 10 }, { 50, 5, 10 }, { 100, 10, 15 } };

    private final LobbyLists lists;
    private long stepMillis;
    private final Timer timer = new Timer("Tournaments", true);
    private final long created = System.currentTimeMillis();
    private final Map players = new HashMap();
    private final Map sessions = new HashMap();
    private final int[] status = new int[TOURNAMENTS.length];
    private final Map vipPoints = new HashMap();
    private final Set vipEntries = new HashSet();
    private final int[] level = new int[TOURNAMENTS.length];
    private final int[] firstTable = new int[TOURNAMENTS.length];
    private TableTarget tables;

    /** The tournaments; a started sit &amp; go raises its blinds after stepMillis and moves its players after twice that. */
    public Tournaments(LobbyLists lists, long stepMillis) {
        this.lists = lists;
        this.stepMillis = stepMillis;
        ProtocolRegistry.getInstance().register(new TournamentAreaEvent());
        for (int i = 0; i < TOURNAMENTS.length; i++) {
            List names = new ArrayList();
            int entries = ((Integer) TOURNAMENTS[i][9]).intValue();
            for (int k = 0; k < entries; k++) {
                names.add(k == 0 && entries < 10 ? "Anna" : "Player " + (k + 1));
            }
            players.put(TOURNAMENTS[i][0], names);
            status[i] = ((Integer) TOURNAMENTS[i][8]).intValue();
        }
    }

    public Tournaments(LobbyLists lists) {
        this(lists, 10000);
    }

    /** The tables' targets, which serve a started tournament's tables. */
    public synchronized void setTables(TableTarget tables) {
        this.tables = tables;
    }

    public synchronized void setStepMillis(long stepMillis) {
        this.stepMillis = stepMillis;
    }

    /** Sends the tournaments' rows as registration changes (status 0: an update). */
    public synchronized void sendRows(Session session, int target) {
        for (int i = 0; i < TOURNAMENTS.length; i++) {
            session.push(target, row(i, 0, false));
        }
    }

    public synchronized void event(Session session, int target, SerializableMessage event) {
        log.info("[" + session.getId() + "] " + event);
        try {
            if (event instanceof OpenTournamentEvent) {
                int i = find(((OpenTournamentEvent) event).getTournamentId());
                if (i >= 0) {
                    session.push(target, view(i));
                }
            } else if (event instanceof RegisterEvent) {
                register(session, target, (RegisterEvent) event);
            } else if (event instanceof UnregisterEvent) {
                unregister(session, target, (UnregisterEvent) event);
            } else if (event instanceof ClientOpenTableMessage) {
                java.io.DataInputStream in = fields(event);
                int i = find(in.readInt());
                int table = in.readInt();
                if (i >= 0 && status[i] == 3) {
                    session.push(target, openTable(i, table));
                } else if (i >= 0) {
                    session.push(target, message(i, "The tournament has no tables yet.", 2));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** RegisterEvent's fields: tournament, account (TableTypeFilter), the site's name, auto-post, password; the player is the session's. */
    private void register(Session session, int target, RegisterEvent event) throws IOException {
        java.io.DataInputStream in = fields(event);
        int i = find(in.readInt());
        boolean vip = TableTypeFilter.read(in) == TableTypeFilter.VIP;
        in.readUTF();
        String player = lists.player(session);
        in.readBoolean();
        String password = in.readUTF();
        if (i < 0) {
            return;
        }
        List names = (List) players.get(TOURNAMENTS[i][0]);
        EntryFee fee = fee(i);
        if (status[i] != 0 || names.size() >= ((Integer) TOURNAMENTS[i][10]).intValue()) {
            session.push(target, message(i, "The registration is closed.", 1));
        } else if (names.contains(player)) {
            session.push(target, message(i, "You are registered already.", 2));
        } else if (TOURNAMENTS[i][11] != null && !TOURNAMENTS[i][11].equals(password)) {
            session.push(target, message(i, "Wrong password.", 1));
        } else if (vip && getVipPoints(player) < fee.getVipCost().getAmount().getDollars()) {
            session.push(target, insufficient(player, fee.getVipCost(), new Money(AccountType.VIP, Amount2.fromWholeDollars(getVipPoints(player)))));
        } else if (!vip && !lists.pay(session, player, fee.getCashCost().getAmount())) {
            session.push(target, insufficient(player, fee.getCashCost(), lists.getBalance(player)));
        } else {
            if (vip) {
                payVip(session, target, player, fee.getVipCost().getAmount().getDollars());
                vipEntries.add(TOURNAMENTS[i][0] + " " + player);
            }
            names.add(player);
            sessions.put(player, session);
            session.push(target, row(i, 1, true));
            session.push(target, message(i, "You are registered for " + TOURNAMENTS[i][1] + ".", 0));
            if (TOURNAMENTS[i][2] == TournamentType.SIT_AND_GO && names.size() == ((Integer) TOURNAMENTS[i][10]).intValue()) {
                start(i, target);
            }
        }
    }

    /** UnregisterEvent's fields: tournament, the site's name, auto-post; the player is the session's. */
    private void unregister(Session session, int target, UnregisterEvent event) throws IOException {
        java.io.DataInputStream in = fields(event);
        int i = find(in.readInt());
        String player = lists.player(session);
        if (i >= 0 && status[i] == 0 && ((List) players.get(TOURNAMENTS[i][0])).remove(player)) {
            if (vipEntries.remove(TOURNAMENTS[i][0] + " " + player)) {
                payVip(session, target, player, -fee(i).getVipCost().getAmount().getDollars());
            } else {
                lists.pay(session, player, fee(i).getCashCost().getAmount().negate());
            }
            session.push(target, row(i, 2, false));
        }
    }

    /** The player's VIP points, 100 to start. */
    public synchronized int getVipPoints(String player) {
        return vipPoints.containsKey(player) ? ((Integer) vipPoints.get(player)).intValue() : 100;
    }

    /** Takes the points from the player's VIP points (negative ones pay back); the lobby is told the new points. */
    private void payVip(Session session, int target, String player, long points) {
        vipPoints.put(player, new Integer((int) (getVipPoints(player) - points)));
        lists.sendVipPoints(session, target, player);
    }

    /**
     * The sit &amp; go starts: its table opens on its players' clients; then its blinds go up, they move, a deal is
     * offered; then it is over (finished) and closes.
     */
    private void start(final int i, final int target) {
        status[i] = 3;
        for (int n = 0; tables != null && n < 2; n++) {
            tables.addTable(new Object[] { tableId(i, n), TOURNAMENTS[i][1] + " - table " + (n + 1), TOURNAMENTS[i][5],
                    TOURNAMENTS[i][6], 1, BLINDS[0][0] * 100, 0, 10, 0 }, (List) players.get(TOURNAMENTS[i][0]),
                    Amount2.fromWholeDollars(START_CHIPS));
        }
        final List clients = new ArrayList();
        for (Iterator it = ((List) players.get(TOURNAMENTS[i][0])).iterator(); it.hasNext();) {
            Session session = (Session) sessions.get(it.next());
            if (session != null) {
                clients.add(session);
                session.push(target, row(i, 0, true));
                session.push(target, openTable(i, 0));
            }
        }
        timer.schedule(new TimerTask() {
            public void run() {
                level[i] = 1;
                push(clients, target, StandInServer.encode(new BlindRaiseEvent()));
                SerializableMessage sound = decode(new PlaySoundEvent(), out -> {
                    out.writeInt(tableId(i, 0));
                    out.writeByte(0);
                    out.writeByte(1);
                });
                push(clients, target, StandInServer.encode(sound));
            }
        }, stepMillis);
        timer.schedule(new TimerTask() {
            public void run() {
                firstTable[i] = 1;
                SerializableMessage move = decode(new MovePlayerEvent(), out -> {
                    out.writeInt(0);
                    out.writeInt(tableId(i, 0));
                    out.writeByte(0);
                    setup(i, 1).write(out);
                });
                push(clients, target, StandInServer.encode(move));
            }
        }, 2 * stepMillis);
        timer.schedule(new TimerTask() {
            public void run() {
                List left = new ArrayList();
                SeatInfo4[] places = tables == null ? new SeatInfo4[0] : tables.seats(tableId(i, 1));
                for (int p = 0; p < places.length; p++) {
                    if (places[p].status == 2) {
                        left.add(places[p]);
                    }
                }
                TournamentDealEvent deal = new TournamentDealEvent();
                deal.deal = new SeatInfo2();
                deal.deal.seats = (SeatInfo4[]) left.toArray(new SeatInfo4[left.size()]);
                deal.deal.timeLimit = 30;
                push(clients, tableId(i, 1), StandInServer.encode(deal));
            }
        }, 3 * stepMillis);
        timer.schedule(new TimerTask() {
            public void run() {
                status[i] = 1;
                push(clients, target, row(i, 0, true));
                push(clients, target, StandInServer.encode(new CloseTournamentEvent()));
            }
        }, 4 * stepMillis);
    }

    private static void push(List clients, int target, byte[] body) {
        for (Iterator it = clients.iterator(); it.hasNext();) {
            ((Session) it.next()).push(target, body);
        }
    }

    private static int find(int tournamentId) {
        for (int i = 0; i < TOURNAMENTS.length; i++) {
            if (((Integer) TOURNAMENTS[i][0]).intValue() == tournamentId) {
                return i;
            }
        }
        return -1;
    }

    /** The table's id as a target: the tournament's id and the table's number. */
    public static int tableId(int i, int table) {
        return ((Integer) TOURNAMENTS[i][0]).intValue() * 10 + table + 1;
    }

    /** The setup of the tournament's table (its number), which the client opens like a cash table. */
    private static NamedValue setup(final int i, final int table) throws IOException {
        return new NamedValue(LobbyLists.wire(out -> {
            out.writeInt(tableId(i, table));
            out.writeUTF(TOURNAMENTS[i][1] + " - table " + (table + 1));
            new TableSlot(((Integer) TOURNAMENTS[i][5]).intValue(), 1, ((Integer) TOURNAMENTS[i][6]).intValue(),
                    Amount2.ofCents(BLINDS[0][0] * 100), Amount2.ZERO, 10).writeTo(out);
            out.writeByte(0);
        }));
    }

    private static byte[] openTable(final int i, final int table) {
        return StandInServer.encode(decode(new ServerOpenTableEvent(), out -> {
            out.writeInt(((Integer) TOURNAMENTS[i][0]).intValue());
            out.writeByte(0);
            setup(i, table).write(out);
        }));
    }

    private static byte[] message(int i, String text, int type) {
        MessageEvent message = new MessageEvent();
        message.sender = (String) TOURNAMENTS[i][1];
        message.message = text;
        message.count = type;
        return StandInServer.encode(message);
    }

    private static byte[] insufficient(final String player, final Money needed, final Money account) {
        return StandInServer.encode(decode(new InsufficientFundsEvent(), out -> {
            out.writeUTF(player);
            out.writeInt(1);
            needed.write(out);
            out.writeInt(1);
            account.write(out);
            TimeWindow.EMPTY.write(out);
        }));
    }

    /** Buy-in and a tenth as fee in cash, or a VIP point a dollar of the buy-in. */
    private static EntryFee fee(int i) {
        int buyIn = ((Integer) TOURNAMENTS[i][4]).intValue();
        return new EntryFee(new Money(AccountType.REAL, Amount2.ofCents(buyIn)), 0, new Money(AccountType.REAL,
                Amount2.ofCents(buyIn / 10)), new Money(AccountType.VIP, Amount2.fromWholeDollars(buyIn / 100)), Money.CHIPS,
                TimeWindow.EMPTY, false);
    }

    private Date start(int i) {
        Integer minutes = (Integer) TOURNAMENTS[i][7];
        return minutes == null ? GameStatus.FAR_FUTURE_DATE : new Date(created + minutes.intValue() * 60000L);
    }

    /** The tournament's row (registered for the session's player or not) as a registration change of that status. */
    private byte[] row(final int i, final int change, final boolean registered) {
        final Object[] t = TOURNAMENTS[i];
        final int entries = ((List) players.get(t[0])).size();
        return StandInServer.encode(decode(new RegistrationChangedFromTournamentArea(), out -> {
            out.writeInt(0);
            out.writeByte(change);
            out.writeByte(0);
            out.writeInt(((Integer) t[0]).intValue());
            out.writeByte(0);
            ((TournamentType) t[2]).writeTo(out);
            out.writeShort(((Integer) t[3]).intValue());
            out.writeUTF((String) t[1]);
            fee(i).write(out);
            out.writeBoolean(false);
            out.writeShort(((Integer) t[10]).intValue());
            out.writeByte(((Integer) t[5]).intValue());
            out.writeByte(((Integer) t[6]).intValue());
            DataStreamUtil.writeDate(out, start(i));
            out.writeByte(status[i]);
            out.writeShort(entries);
            out.writeShort(((Integer) t[10]).intValue());
            new Money(AccountType.REAL, Amount2.ofCents(((Integer) t[4]).intValue() * (long) entries)).write(out);
            DataStreamUtil.writeBoolean(out, registered);
            DataStreamUtil.writeBoolean(out, true);
            NameFilter.ALL.write(out);
        }));
    }

    /**
     * The tournament's view: its players (seated at tables of eight while it runs, ranked when it is over), the
     * blind schedule from the current level, prizes for the first three places (the pool's half, 30 and 20 per
     * cent), one purchase (a rebuy at the buy-in); the Sunday Million's password flag.
     */
    private byte[] view(final int i) {
        final Object[] t = TOURNAMENTS[i];
        final List names = (List) players.get(t[0]);
        final int buyIn = ((Integer) t[4]).intValue();
        return StandInServer.encode(decode(new ViewTournamentEvent(), out -> {
            out.writeByte(0);
            out.writeInt(((Integer) t[0]).intValue());
            out.writeByte(1);
            DataStreamUtil.writeNullableString(out, (String) t[1]);
            DataStreamUtil.writeDate(out, start(i));
            DataStreamUtil.writeDate(out, null);
            out.writeByte(0x1 | 0x2 | (t[11] != null ? 0x4 : 0));
            out.writeUTF(t[11] != null ? "Registration needs the club's password." : "Open to all players.");
            fee(i).write(out);
            out.writeShort(names.size());
            for (int k = 0; k < names.size(); k++) {
                boolean seated = status[i] == 3;
                out.writeInt(k + 1);
                out.writeUTF((String) names.get(k));
                out.writeUTF(LOCATIONS[k % LOCATIONS.length]);
                out.writeInt(seated ? firstTable[i] + k / SEATS : -1);
                out.writeByte(seated ? k % SEATS : 0);
                out.writeInt(status[i] == 1 ? (k == 0 ? START_CHIPS * names.size() : 0) : seated ? START_CHIPS + (k % 5 - 2) * 100
                        : START_CHIPS);
                out.writeInt(k);
            }
            out.writeShort(BLINDS.length - level[i]);
            for (int k = level[i]; k < BLINDS.length; k++) {
                out.writeByte(((Integer) t[5]).intValue());
                out.writeByte(((Integer) t[6]).intValue());
                out.writeByte(k);
                out.writeInt(BLINDS[k][2] * 60);
                out.writeInt(BLINDS[k][0]);
                out.writeInt(BLINDS[k][1]);
                out.writeUTF("");
            }
            int[] shares = { 50, 30, 20 };
            out.writeShort(shares.length);
            for (int k = 0; k < shares.length; k++) {
                new PendingActions(new Money(AccountType.REAL, Amount2.ofCents((long) buyIn * names.size() * shares[k] / 100)))
                        .write(out);
            }
            DecimalDisplayMode.TRUNCATE_EVEN.writeIndex(out);
            out.writeShort(1);
            out.writeByte(((Integer) t[5]).intValue() - 1);
            fee(i).write(out);
            out.writeInt(START_CHIPS);
            out.writeInt(START_CHIPS);
            out.writeInt(-1);
            out.writeInt(60);
            out.writeInt(((Integer) t[6]).intValue());
            out.writeBoolean(false);
            out.writeShort(0);
            Money.CHIPS.write(out);
        }));
    }

    /** The message read from its fields' wire form by the client's own class. */
    private static SerializableMessage decode(SerializableMessage message, LobbyLists.Fields fields) {
        try {
            message.readFrom(LobbyLists.wire(fields));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return message;
    }

    /** The message's fields in their wire form (the client's events have no getters for some). */
    private static java.io.DataInputStream fields(SerializableMessage message) {
        byte[] body = StandInServer.encode(message);
        return new java.io.DataInputStream(new java.io.ByteArrayInputStream(body, 4, body.length - 4));
    }
}
