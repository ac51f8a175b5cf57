package app.ui;

/**
 * Wires together the table list panel and the lobby panel.
 */
public class TableSubsystem {

    private LobbyFilterPanel2 session = new LobbyFilterPanel2();
    private ExchangeView exchange;
    private PanelController lobby;

    public TableSubsystem(ClientContext context) {

        exchange = new ExchangeView(context);
        session.update(exchange.getPanel());

        lobby = new PanelController(context);
        session.setRightPanel(lobby.getPanel());

        context.setLobbyFilterPanel(session);
        context.getTabs().add(session.getContainer());
    }

    public TableOptions getSession() {
        return exchange.getTableOptions();
    }

    public TourneyFilter getLobby() {
        return lobby.getDispatcher();
    }

    public void reset() {
        exchange.stop();
        lobby.reset();
    }
}
