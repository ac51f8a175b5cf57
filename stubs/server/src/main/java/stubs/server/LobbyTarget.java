// Part of a stand-in for the game server, which is not rebuilt.
package stubs.server;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import app.ui.AccountType;
import app.ui.Amount2;
import app.ui.LobbyEvent;
import app.ui.Money;
import app.ui.ProtocolRegistry;
import app.ui.SerializableMessage;
import app.ui.ServerReply;
import app.ui.ServerRequest;

/**
 * The lobby's target: a login with a name and a non-empty password is accepted (the first login of a name
 * sets its password, later ones must give it) with the logon reply, then the account information with the
 * starting balance; any other login is refused with the server's message (code 0).
 */
public class LobbyTarget implements TargetHandler {
    private static final Log log = LogFactory.getLog(LobbyTarget.class);

    public static final Money START_BALANCE = new Money(AccountType.REAL, Amount2.fromWholeDollars(1000));

    private final Map passwords = new HashMap();

    public LobbyTarget() {
        ProtocolRegistry.getInstance().register(new ServerRequest.LogonRequest());
    }

    public byte[] request(Session session, int target, byte[] body) {
        SerializableMessage request = StandInServer.decode(body);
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
        LobbyEvent.AccountInformation account = new LobbyEvent.AccountInformation();
        account.account = logon.name;
        account.balance = START_BALANCE;
        account.available = START_BALANCE;
        session.push(target, StandInServer.encode(account));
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
}
