// Part of a stand-in for the game server, which is not rebuilt.
package stubs.server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import app.ui.AccountSummaryReply;
import app.ui.AccountType;
import app.ui.Amount2;
import app.ui.ConnectionEstablishedReplyEvent;
import app.ui.DataStreamUtil;
import app.ui.EntryFee;
import app.ui.GameStatus;
import app.ui.Lobby;
import app.ui.LobbyEvent;
import app.ui.Money;
import app.ui.NameFilter;
import app.ui.NamedValue;
import app.ui.NamedValue2;
import app.ui.RegistrationChangedFromTournamentArea;
import app.ui.ScoringRule;
import app.ui.SerializableMessage;
import app.ui.ServerReply;
import app.ui.ServerRequest;
import app.ui.TableInfo;
import app.ui.TableInfo2;
import app.ui.TableSlot;
import app.ui.TimeWindow;
import app.ui.TournamentInfo;
import app.ui.TournamentType;

/**
 * The lobby's lists, around the login target: the lobby information request gets the table list (cash tables of
 * several games, limits, stakes and sizes, real and fun money), the tournament types and the tournaments, then the
 * lobby information and the server's time; after that the server's time every half minute and now and then a
 * table's new player count. The account summary request gets the balance.
 */
public class LobbyLists implements TargetHandler {
    /** id, name, game kind, limit group, money level (1 real, 3 fun), stakes in cents, ante in cents, seats, players */
    public static final Object[][] TABLES = {
        { 1, "Amsterdam", 1, 5, 1, 200, 0, 10, 6 },
        { 2, "Berlin", 1, 5, 1, 10, 0, 6, 6 },
        { 3, "Cairo", 1, 1, 1, 200, 0, 10, 0 },
        { 4, "Dublin", 2, 4, 1, 100, 0, 9, 4 },
        { 5, "Edinburgh", 3, 4, 1, 50, 0, 8, 2 },
        { 6, "Florence", 6, 1, 1, 500, 50, 8, 3 },
        { 7, "Geneva", 1, 5, 3, 200, 0, 10, 9 },
        { 8, "Havana", 1, 5, 1, 2000, 0, 2, 1 },
        { 9, "Istanbul", 2, 4, 3, 100, 0, 6, 0 } };

    public static final Money JACKPOT = new Money(AccountType.REAL, Amount2.ofCents(1234567));

    private final TargetHandler login;
    private final long updateMillis;
    private final int[] players = new int[TABLES.length];
    private final Random random = new Random();
    private final Timer timer = new Timer("Lobby lists", true);
    private final Map tasks = new HashMap();
    private final Map lobbies = new HashMap();
    private final Map waiting = new HashMap();
    private final Tournaments tournaments = new Tournaments(this);
    private TableTarget tables;

    /** Serves the lists; every updateMillis (0: never) a table's player count changes, the same for every client. */
    public LobbyLists(TargetHandler login, long updateMillis) {
        this.login = login;
        this.updateMillis = updateMillis;
        for (int i = 0; i < TABLES.length; i++) {
            players[i] = ((Integer) TABLES[i][8]).intValue();
        }
        if (updateMillis > 0) {
            timer.schedule(new TimerTask() {
                public void run() {
                    changePlayers();
                }
            }, updateMillis, updateMillis);
        }
    }

    /** The tables' targets, whose seats the lobby's player counts are from now on. */
    public synchronized void setTables(TableTarget tables) {
        this.tables = tables;
        tables.lists = this;
    }

    /** The tournaments' events (OpenTournamentEvent, RegisterEvent ...) go to the tournaments. */
    public void event(Session session, int target, byte[] body) {
        tournaments.event(session, target, StandInServer.decode(body));
    }

    /** Takes the amount from the player's balance (a negative one pays back); false if it is too small. */
    public boolean pay(Session session, String player, Amount2 amount) {
        return ((LobbyTarget) login).pay(session, amount);
    }

    /** The session's logged-in player. */
    public String player(Session session) {
        return ((LobbyTarget) login).player(session);
    }

    public Money getBalance(String player) {
        return new Money(AccountType.REAL, ((LobbyTarget) login).balance(player));
    }

    public Tournaments getTournaments() {
        return tournaments;
    }

    public byte[] request(Session session, int target, byte[] body) {
        SerializableMessage request = StandInServer.decode(body);
        if (request instanceof ServerRequest.GetLobbyInfoRequest) {
            sendLists(session, target);
            ServerReply.LobbyInfoReply reply = new ServerReply.LobbyInfoReply();
            reply.info = lobbyInfo();
            return StandInServer.encode(reply);
        }
        if (request instanceof ServerRequest.GetAccountSummaryRequest) {
            return StandInServer.encode(summary(player(session)));
        }
        ServerReply answer = answerWaitingList(session, request);
        if (answer != null) {
            return StandInServer.encode(answer);
        }
        byte[] reply = login.request(session, target, body);
        String player = player(session);
        if (request instanceof ServerRequest.LogonRequest && player != null) {
            sendVipPoints(session, target, player);
        }
        return reply;
    }

    /** The player's VIP points, told as an account information in VIP currency. */
    public void sendVipPoints(Session session, int target, String player) {
        LobbyEvent.AccountInformation vip = new LobbyEvent.AccountInformation();
        vip.account = player;
        vip.balance = new Money(AccountType.VIP, Amount2.fromWholeDollars(tournaments.getVipPoints(player)));
        vip.available = vip.balance;
        session.push(target, StandInServer.encode(vip));
    }

    /**
     * The player's account summary: the balance, as the limit too; the least a table's buy-in can be (MIN_BLINDS of
     * the smallest big blind) and the most (the balance); the chips the player owns at the tables.
     */
    private synchronized AccountSummaryReply summary(String player) {
        Money balance = getBalance(player);
        int bigBlind = Integer.MAX_VALUE;
        for (int i = 0; i < TABLES.length; i++) {
            bigBlind = Math.min(bigBlind, ((Integer) TABLES[i][5]).intValue());
        }
        AccountSummaryReply reply = new AccountSummaryReply();
        reply.summary = new ScoringRule(balance.getText(), balance.getText(), "", Amount2.ZERO, Amount2.ofCents(bigBlind)
                .times(TableTarget.MIN_BLINDS), balance.getAmount(), tables == null ? Amount2.ZERO : tables.chips(player));
        return reply;
    }

    public void opened(Session session, int target) {
        login.opened(session, target);
    }

    public synchronized void closed(Session session, int target) {
        lobbies.remove(session.getId());
        TimerTask task = (TimerTask) tasks.remove(session.getId());
        if (task != null) {
            task.cancel();
        }
        login.closed(session, target);
    }

    private synchronized void sendLists(final Session session, final int target) {
        LobbyEvent events = new LobbyEvent.AccountInformation();
        session.push(target, StandInServer.encode(events.getItem(1020)));
        for (int i = 0; i < TABLES.length; i++) {
            LobbyEvent.AddTable add = new LobbyEvent.AddTable();
            add.tableInfo = table(i);
            session.push(target, StandInServer.encode(add));
        }
        session.push(target, StandInServer.encode(events.getItem(1021)));
        ConnectionEstablishedReplyEvent types = new ConnectionEstablishedReplyEvent();
        types.getPlayers().add(new NamedValue2("All", 0));
        types.getPlayers().add(new NamedValue2("Scheduled", 0));
        types.getPlayers().add(new NamedValue2("Sit & Go", 0));
        types.getPlayers().add(new NamedValue2("Heads-up", 2));
        session.push(target, StandInServer.encode(types));
        tournaments.sendRows(session, target);
        sendTime(session, target);
        long period = updateMillis > 0 ? updateMillis : 30000;
        TimerTask task = new TimerTask() {
            public void run() {
                sendTime(session, target);
            }
        };
        tasks.put(session.getId(), task);
        lobbies.put(session.getId(), session);
        timer.schedule(task, period, period);
    }

    /** One player more or less at a random table. */
    private synchronized void changePlayers() {
        int i = random.nextInt(TABLES.length);
        int seats = ((Integer) TABLES[i][7]).intValue();
        setPlayers(i, Math.max(0, Math.min(seats, players(i) + (random.nextBoolean() ? 1 : -1))));
    }

    /** Seats that many players at the table (its index in TABLES) and tells every lobby; a free seat is offered. */
    public synchronized void setPlayers(int table, int count) {
        players[table] = count;
        if (tables != null) {
            tables.seatOthers(((Integer) TABLES[table][0]).intValue(), count);
        }
        tellPlayers(table);
        if (count < ((Integer) TABLES[table][7]).intValue()) {
            offerSeat(table, count);
        }
    }

    /** The table's seats changed at the table: every lobby is told (later, outside the table's lock). */
    public void seatsChanged(final int tableId) {
        timer.schedule(new TimerTask() {
            public void run() {
                for (int i = 0; i < TABLES.length; i++) {
                    if (((Integer) TABLES[i][0]).intValue() == tableId) {
                        tellPlayers(i);
                    }
                }
            }
        }, 0);
    }

    /** Tells every lobby the table's row with its players and the players seated in all. */
    private synchronized void tellPlayers(int table) {
        LobbyEvent.UpdateTable update = new LobbyEvent.UpdateTable();
        update.tableInfo = table(table);
        for (Iterator it = lobbies.values().iterator(); it.hasNext();) {
            Session session = (Session) it.next();
            session.push(Lobby.TARGET, StandInServer.encode(update));
            sendTime(session, Lobby.TARGET);
        }
    }

    /** The players at the table (its index in TABLES): its seats taken, once the tables are there. */
    private int players(int i) {
        return tables == null ? players[i] : tables.seated(((Integer) TABLES[i][0]).intValue());
    }

    /**
     * Joining a table's waiting list answers the player's place on it and the wait (2 to 5 minutes a place);
     * leaving it answers place 0; null for other requests.
     */
    private synchronized ServerReply answerWaitingList(Session session, SerializableMessage request) {
        if (request instanceof ServerRequest.JoinWaitingListRequest) {
            List list = waitingList(((ServerRequest.JoinWaitingListRequest) request).tableId);
            if (!list.contains(session)) {
                list.add(session);
            }
            int place = list.indexOf(session) + 1;
            return new ServerReply.WaitingListReply(place, 2 * place, 5 * place);
        }
        if (request instanceof ServerRequest.LeaveWaitingListRequest) {
            waitingList(((ServerRequest.LeaveWaitingListRequest) request).tableId).remove(session);
            return new ServerReply.WaitingListReply(0, 0, 0);
        }
        return null;
    }

    private List waitingList(int tableId) {
        Integer key = Integer.valueOf(tableId);
        if (!waiting.containsKey(key)) {
            waiting.put(key, new ArrayList());
        }
        return (List) waiting.get(key);
    }

    /** Offers the free seat of the table (its index in TABLES) to the first player on its waiting list, who leaves the list. */
    private void offerSeat(int table, int seat) {
        final TableInfo info = table(table);
        List list = waitingList(info.getTableId());
        if (list.isEmpty()) {
            return;
        }
        LobbyEvent.SeatAvailable offer = new LobbyEvent.SeatAvailable();
        try {
            offer.seat = new NamedValue(wire(out -> {
                out.writeInt(info.getTableId());
                out.writeUTF(info.getTableName());
                info.getSlot().writeTo(out);
                out.writeByte(0);
            }));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        offer.seatNumber = seat;
        ((Session) list.remove(0)).push(Lobby.TARGET, StandInServer.encode(offer));
    }

    /** The lobby information with the server's time. */
    private void sendTime(Session session, int target) {
        LobbyEvent.LobbyInfoUpdate update = new LobbyEvent.LobbyInfoUpdate();
        update.info = lobbyInfo();
        update.timestamp = System.currentTimeMillis();
        session.push(target, StandInServer.encode(update));
    }

    /** Players seated, the jackpot. */
    private synchronized TableInfo2 lobbyInfo() {
        int seated = 0;
        for (int i = 0; i < players.length; i++) {
            seated += players(i);
        }
        final int count = seated;
        try {
            return new TableInfo2(wire(out -> {
                out.writeInt(count);
                out.writeInt(0);
                JACKPOT.getAmount().write(out);
                Amount2.ZERO.write(out);
                Amount2.ZERO.write(out);
                out.writeInt(0);
                out.writeBoolean(true);
            }));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The table in its lobby row form; its seated players in the high nibble of the seats byte. */
    private synchronized TableInfo table(final int i) {
        final Object[] t = TABLES[i];
        TableInfo info = new TableInfo();
        try {
            info.readFrom(wire(out -> {
                out.writeInt(((Integer) t[0]).intValue());
                out.writeUTF((String) t[1]);
                new TableSlot(((Integer) t[2]).intValue(), ((Integer) t[4]).intValue(), ((Integer) t[3]).intValue(),
                        Amount2.ofCents(((Integer) t[5]).intValue()), Amount2.ofCents(((Integer) t[6]).intValue()),
                        ((Integer) t[7]).intValue()).writeTo(out);
                out.writeByte(20);
                out.writeByte(0);
                out.writeByte(0);
                out.writeByte(players(i) << 4 | 0x4);
                Amount2.ZERO.write(out);
            }));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return info;
    }

    interface Fields {
        void write(DataOutputStream out) throws IOException;
    }

    /** Fields written in the wire form, to be read by the client's own classes. */
    static DataInputStream wire(Fields fields) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        fields.write(new DataOutputStream(bytes));
        return new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
    }
}
