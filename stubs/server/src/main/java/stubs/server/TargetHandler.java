// Part of a stand-in for the game server, which is not rebuilt.
package stubs.server;

/**
 * Serves one kind of target (the lobby, a table ...): gets each REQUEST's body and returns the REPLY's body.
 */
public interface TargetHandler {

    /** Returns the reply body for a request body, or null to send no reply. */
    byte[] request(Session session, int target, byte[] body);

    /** Called after OPEN_OK went out, so events pushed from here reach the client. */
    default void opened(Session session, int target) {
    }

    /** An EVENT from the client, its body (the lobby's tournament events ...). */
    default void event(Session session, int target, byte[] body) {
    }

    /** Called after CLOSE_OK went out, or for each open target when the session ends. */
    default void closed(Session session, int target) {
    }

    /** A reply of the client to a request the target sent it (the answer to the table's prompt). */
    default void replied(Session session, int target, byte[] body) {
    }
}
