// Part of a stand-in for the game server, which is not rebuilt.
package stubs.server;

/**
 * Finds the handler for a kind of target that has no fixed id (tables are opened by their table id).
 */
public interface TargetResolver {

    /** Returns the handler for the target, or null when this resolver does not serve it. */
    TargetHandler resolve(int target);
}
