/*
 * Builds the lobby filter panel with a Panel on the left and a PanelController on the right,
 * registers it with the context and adds its container as a tab; the getters expose the two parts
 * and reset stops the left part and resets the right.
 */
package app.ui;

/**
 * Wires together the table list panel and the lobby panel.
 */
public class TableSubsystem {

    private LobbyFilterPanel2 session = new LobbyFilterPanel2();
    private Panel exchange;
    private PanelController lobby;

    public TableSubsystem(ClientContext context) {

        exchange = new Panel(context);
        session.setLeftPanel(exchange.getPanel());

        lobby = new PanelController(context);
        session.setRightPanel(lobby.getPanel());

        context.setLobbyFilterPanel(session);
        context.getTabs().add(session.getContainer());
    }

    public TableOptions getSession() {
        return exchange.getOptions();
    }

    public TourneyFilter getLobby() {
        return lobby.getDispatcher();
    }

    public void reset() {
        exchange.stop();
        lobby.reset();
    }
}
