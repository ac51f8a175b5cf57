// Part of a stand-in for the game server, which is not rebuilt.
package stubs.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import app.ui.AccountType;
import app.ui.Amount2;
import app.ui.Lobby;
import app.ui.LobbyEvent;
import app.ui.Money;
import app.ui.NamedValue;
import app.ui.PlayerSeat2;
import app.ui.ProtocolRegistry;
import app.ui.RegistrationStatus;
import app.ui.SerializableMessage;
import app.ui.ServerReply;
import app.ui.ServerRequest;
import app.ui.TableSlot;

/**
 * The lobby's target: a login with a name and a non-empty password is accepted (the first login of a name
 * sets its password, later ones must give it) with the logon reply, then the account information with the
 * player's balance (at first the starting balance); any other login is refused with the server's message (code 0).
 */
public class LobbyTarget implements TargetHandler {
    private static final Log log = LogFactory.getLog(LobbyTarget.class);

    public static final Money START_BALANCE = new Money(AccountType.REAL, Amount2.fromWholeDollars(1000));

    public static final int ALL_INS = 2;

    /** The quick matches: heads-up Hold'em no limit, six-seat Omaha pot limit, ten-seat Hold'em fixed limit. */
    public static final TableSlot[] QUICK_MATCHES = {
        new TableSlot(1, 1, 5, Amount2.ofCents(100), Amount2.ZERO, 2),
        new TableSlot(2, 1, 4, Amount2.ofCents(50), Amount2.ZERO, 6),
        new TableSlot(1, 1, 1, Amount2.ofCents(200), Amount2.ZERO, 10) };

    private final Map passwords = new HashMap();
    private final Map players = new HashMap();
    private final Map seats = new HashMap();
    private final Map quickMatches = new HashMap();
    private final Map balances = new HashMap();
    private final Map funBalances = new HashMap();
    private final Map logins = new HashMap();

    public LobbyTarget() {
        ProtocolRegistry.getInstance().register(new ServerRequest.LogonRequest());
    }

    public byte[] request(Session session, int target, byte[] body) {
        SerializableMessage request = StandInServer.decode(body);
        ServerReply answer = answerAccount(session, request);
        if (answer == null) {
            answer = answerQuickMatch(session, request);
        }
        if (answer != null) {
            return StandInServer.encode(answer);
        }
        if (!(request instanceof ServerRequest.LogonRequest)) {
            log.warn("[" + session.getId() + "] lobby request not served: " + request);
            return null;
        }
        ServerRequest.LogonRequest logon = (ServerRequest.LogonRequest) request;
        String refusal = check(logon.name, logon.password);
        log.info("[" + session.getId() + "] login " + logon.name + (refusal == null ? " accepted" : " refused: " + refusal));
        if (refusal != null) {
            return StandInServer.encode(new ServerReply.LogonReply(0, refusal));
        }
        tellBalance(session, logon.name);
        loggedIn(session, target, logon.name);
        return StandInServer.encode(new ServerReply.LogonReply(1, null));
    }

    private synchronized String check(String name, String password) {
        if (name.length() == 0 || password.length() == 0) {
            return "Please give your player name and password.";
        }
        if (!passwords.containsKey(name)) {
            passwords.put(name, password);
        }
        return password.equals(passwords.get(name)) ? null : "Wrong password for " + name + ".";
    }

    /**
     * Notes the session's player, whose earlier session (another login of the name) is taken over; with
     * -Dpokerserver.popup=IMAGE_URL (and .link=URL) sends that pop-up.
     */
    private synchronized void loggedIn(Session session, int target, String name) {
        players.put(session.getId(), name);
        Session earlier = (Session) logins.put(name, session);
        if (earlier != null && earlier != session && name.equals(players.get(earlier.getId()))) {
            LobbyEvent takeOver = (LobbyEvent) new LobbyEvent.AccountInformation().getItem(1006);
            try {
                takeOver.readFrom(LobbyLists.wire(out -> out.writeUTF(session.getId())));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            earlier.push(target, StandInServer.encode(takeOver));
        }
        if (System.getProperty("pokerserver.popup") != null) {
            LobbyEvent.PopUpMessage popup = new LobbyEvent.PopUpMessage();
            popup.title = System.getProperty("pokerserver.popup");
            popup.message = System.getProperty("pokerserver.popup.link");
            session.push(target, StandInServer.encode(popup));
        }
    }

    /**
     * Answers the account commands of the session's player (change the password giving the old one, request a
     * password, find the tables where a player sits, all-in status); null for other requests.
     */
    private synchronized ServerReply answerAccount(Session session, SerializableMessage request) {
        String player = (String) players.get(session.getId());
        log.info("[" + session.getId() + "] " + request + " from " + player);
        if (request instanceof ServerRequest.ChangePasswordRequest) {
            ServerRequest.ChangePasswordRequest change = (ServerRequest.ChangePasswordRequest) request;
            if (player == null || !change.oldPassword.equals(passwords.get(player))) {
                return new ServerReply.TextReply("The old password is wrong; the password was not changed.");
            }
            passwords.put(player, change.newPassword);
            return new ServerReply.TextReply("The password of " + player + " has been changed.");
        }
        if (request instanceof ServerRequest.RequestPasswordRequest) {
            String account = ((ServerRequest.RequestPasswordRequest) request).account;
            return new ServerReply.TextReply(passwords.containsKey(account) ? "The password of " + account
                    + " has been sent to the account's e-mail address." : "There is no account " + account + ".");
        }
        if (request instanceof ServerRequest.FindPlayerRequest) {
            List tables = (List) seats.get(((ServerRequest.FindPlayerRequest) request).name);
            return new ServerReply.TablesReply(tables == null ? new ArrayList() : new ArrayList(tables));
        }
        if (request instanceof ServerRequest.GetAllInInfoRequest) {
            return new ServerReply.GetAllInInfoReply(ALL_INS, ALL_INS);
        }
        return null;
    }

    /** The session's player, null before the login. */
    public synchronized String player(Session session) {
        return (String) players.get(session.getId());
    }

    /** Takes the amount from the session's player's balance (a negative one pays back); false if it is too small. */
    public synchronized boolean pay(Session session, Amount2 amount) {
        return pay(session, amount, false);
    }

    /** Takes the amount from the player's fun money (fun) or real balance, which the lobby is told. */
    public synchronized boolean pay(Session session, Amount2 amount, boolean fun) {
        String player = player(session);
        if (player == null || balance(player, fun).isLessThan(amount)) {
            return false;
        }
        (fun ? funBalances : balances).put(player, balance(player, fun).minus(amount));
        tellBalance(session, player);
        return true;
    }

    public synchronized Amount2 balance(String player) {
        return balance(player, false);
    }

    /** The player's fun money or real balance, at first the starting balance. */
    public synchronized Amount2 balance(String player, boolean fun) {
        Map accounts = fun ? funBalances : balances;
        return accounts.containsKey(player) ? (Amount2) accounts.get(player) : START_BALANCE.getAmount();
    }

    /** The account information with the player's balance. */
    private synchronized void tellBalance(Session session, String player) {
        LobbyEvent.AccountInformation account = new LobbyEvent.AccountInformation();
        account.account = player;
        account.balance = new Money(AccountType.REAL, balance(player));
        account.available = account.balance;
        session.push(Lobby.TARGET, StandInServer.encode(account));
    }

    /** The player sits at this table (a table's setup), so that finding the player shows it. */
    public synchronized void seat(String player, NamedValue table) {
        if (!seats.containsKey(player)) {
            seats.put(player, new ArrayList());
        }
        ((List) seats.get(player)).add(table);
    }

    /**
     * Answers the quick-match requests of the session's player: the list (each quick match registered or not), a
     * quick match's data (the balance; a minimum of 20, a maximum of 100 and a default of 50 stakes; at most 10
     * rounds), registering and leaving; null for other requests.
     */
    private synchronized ServerReply answerQuickMatch(Session session, SerializableMessage request) {
        String player = (String) players.get(session.getId());
        if (!quickMatches.containsKey(player)) {
            quickMatches.put(player, new HashSet());
        }
        Set registered = (Set) quickMatches.get(player);
        if (request instanceof ServerRequest.QuickMatchListRequest) {
            List items = new ArrayList();
            for (int i = 0; i < QUICK_MATCHES.length; i++) {
                PlayerSeat2 item = new PlayerSeat2(QUICK_MATCHES[i], 0);
                if (registered.contains(item)) {
                    item.setStatus(RegistrationStatus.REGISTERED);
                }
                items.add(item);
            }
            return new ServerReply.QuickMatchListReply(items);
        }
        if (request instanceof ServerRequest.GetQuickMatchDataRequest) {
            Amount2 stake = ((ServerRequest.GetQuickMatchDataRequest) request).quickMatch.getSlot().getPrimaryAmount();
            return new ServerReply.GetQuickMatchDataReply(balance(player), stake.times(20), stake.times(100),
                    stake.times(50), 10);
        }
        if (request instanceof ServerRequest.JoinQuickMatchRequest) {
            ServerRequest.JoinQuickMatchRequest join = (ServerRequest.JoinQuickMatchRequest) request;
            Amount2 stake = join.stake.isPositive() ? join.stake : join.quickMatch.getSlot().getPrimaryAmount().times(50);
            log.info(player + " registers for " + join.quickMatch + ", stake " + stake + ", " + join.rounds + " rounds");
            registered.add(join.quickMatch);
            offerQuickMatchSeat(session, join.quickMatch.getSlot());
            return new ServerReply.JoinQuickMatchReply(true);
        }
        if (request instanceof ServerRequest.LeaveQuickMatchRequest) {
            return new ServerReply.LeaveQuickMatchReply(registered.remove(((ServerRequest.LeaveQuickMatchRequest) request).quickMatch));
        }
        return null;
    }

    /** The quick match's seat (QuickMatchSeatAvailable): offered at the first real money table of its game and limit. */
    private void offerQuickMatchSeat(Session session, TableSlot match) {
        for (int i = 0; i < LobbyLists.TABLES.length; i++) {
            Object[] table = LobbyLists.TABLES[i];
            if (((Integer) table[2]).intValue() == match.getKind() && ((Integer) table[3]).intValue() == match.getGroup()
                    && ((Integer) table[4]).intValue() == 1) {
                LobbyEvent.SeatAvailable offer = (LobbyEvent.SeatAvailable) new LobbyEvent.AccountInformation().getItem(1046);
                offer.seat = TableTarget.setup(table);
                offer.seatNumber = -1;
                session.push(Lobby.TARGET, StandInServer.encode(offer));
                return;
            }
        }
    }
}
