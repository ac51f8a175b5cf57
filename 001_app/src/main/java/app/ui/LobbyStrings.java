/*
 * Looks up three lobby message strings once, when the class is first loaded.
 */
package app.ui;

public class LobbyStrings {
    public static final String constant3 = LobbyMessages.getMessage("LobbyConstants.3");
    public static final String constant4 = LobbyMessages.getMessage("LobbyConstants.4");
    public static final String constant2 = LobbyMessages.getMessage("LobbyConstants.2");
}
