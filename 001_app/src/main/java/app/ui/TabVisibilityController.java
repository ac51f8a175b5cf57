package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Synchronizes tab state with the client context.
 */
public class TabVisibilityController implements ClientMessage {
    private static final Log log = LogFactory.getLog(TabVisibilityController.class);

    /**
     * The button panel that controls the display.
     */
    private OptionPanel tabButton;

    /**
     * Model the tab button is registered with.
     */
    private TournamentTypeModel buttonState = new TournamentTypeModel();

    /**
     * Context table.
     */
    public final ClientContext table;

    /**
     * Crates a new visibility controller instance down the hierarchy
     * from the given <code>table</code>
     *
     * @param table source context
     */
    public TabVisibilityController(ClientContext table) {
        this.table = table;
        // Four fixed names map to preset filters. Otherwise the command is looked up as a
        // tournament type name, and unknown commands change nothing.
        tabButton = new OptionPanel(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                GameFilter filter = null;
                if (event.getActionCommand().equals(TournamentTypeModel.TYPE_NAME_0)) {
                    filter = GameFilter.ALL_FILTER;
                } else if (event.getActionCommand().equals(TournamentTypeModel.TYPE_NAME_2)) {
                    filter = GameFilter.COMPLETED_FILTER;
                } else if (event.getActionCommand().equals(TournamentTypeModel.TYPE_NAME_1)) {
                    filter = GameFilter.SCHEDULED_FILTER;
                } else if (event.getActionCommand().equals(TournamentTypeModel.TYPE_NAME_3)) {
                    filter = GameFilter.SIT_AND_GO_FILTER;
                } else if (table.getTournamentTypes().getTypeValue(event.getActionCommand()) != null) {
                    filter = new GameFilter(table.getTournamentTypes().getTypeValue(event.getActionCommand()).intValue());
                }
                if (filter != null) {
                    table.setGameFilter(filter);
                    // Tables refresh at once only while the current state is TWO; otherwise the
                    // new filter is just stored.
                    if (table.getCurrentState().getValue() == GameType2.TWO) {
                        table.refreshTables();
                    }
                }
            }
        });
        // Registers for state changes before the button is shown. The button stays hidden until a
        // state with TWO first arrives.
        table.addStateListener(this);
        buttonState.addListener(tabButton);
        LobbyView.getInstance().add(tabButton);
        tabButton.setVisible(false);
    }

    /**
     * Worker method that handles the propagation of state information.
     *
     * @param state a new game type pair
     */
    public void onStateChanged(Pairing state) {
        // Visible only when the pairing's first value is TWO.
        tabButton.setVisible(state.getFirst() == GameType2.TWO);
    }

    /**
     * Returns the tournament type model.
     *
     * @return tournament type model
     */
    public final TournamentTypeModel getButtonState() {
        return buttonState;
    }

    /**
     * @see BaseListener#handleEvent(Object)
     */
    public void handleEvent(Object message) {
        // message must be a Pairing, or the cast throws ClassCastException.
        onStateChanged((Pairing) message);
    }
}
