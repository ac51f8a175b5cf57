package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Main tab controller.
 */
public class MainTabController implements ActionListener {
    private static final Log log = LogFactory.getLog( MainTabController.class );

    /**
     * Tournament tab name
     */
    public static final String tournamentTabName = Messages.getMessage("MainTabController.0");
    /**
     * Cash tab name
     */
    public static final String cashTabName = Messages.getMessage("MainTabController.1");
    /**
     * Play money tab name
     */
    public static final String funTabName = Messages.getMessage("MainTabController.2");

    /**
     * Section type model reference.
     */
    public TabModel tabModel = new TabModel();
    /**
     * Tab panel view.
     */
    public MainTabPanel tabView = new MainTabPanel(this);

    /**
     * Returns section type model instance.
     *
     * @return section type model
     */
    public final TabModel getTabModel() {
        return tabModel;
    }

    /**
     * Constructs a new tab controller instance.
     */
    public MainTabController() {
        // The view listens to the model before it is shown in the lobby.
        tabModel.addListener(tabView);
        LobbyView.getInstance().add(tabView);
    }

    /**
     * Selects appropriate tab according to the resource settings.
     */
    public void selectDefaultTab() {
        try {
            // The setting is matched ignoring case. An unknown value, or any exception while
            // reading it, falls back to the cash tab.
            String defaultTab = StyleKey.stringOf(StyleKey.LOBBY_MAINTAB_DEFAULT);
            if (defaultTab.equalsIgnoreCase("CASH")) {
                selectTab(GameType2.ONE);
            } else if (defaultTab.equalsIgnoreCase("TOURNAMENTS")) {
                selectTab(GameType2.TWO);
            } else if (defaultTab.equalsIgnoreCase("FUNMONEY")) {
                selectTab(GameType2.THREE);
            } else {
                selectFallbackTab();
            }
        } catch (Exception e) {
            selectFallbackTab();
        }

    }

    /**
     * Falls back to the cash tab.
     */
    private void selectFallbackTab() {
        log.warn("Could not find valid default tab in Resources. Setting default to CASH.");
        // GameType2.ONE is the same type that "CASH" maps to above.
        selectTab(GameType2.ONE);
    }

    /**
     * Selects a new tab programmatically.
     *
     * @param tab game type of the tab
     */
    public void selectTab(final GameType2 tab) {
        tabModel.select(tab);
    }

    public void actionPerformed(ActionEvent event) {
        String actionCommand = event.getActionCommand();
        // The mapping must agree with selectDefaultTab: tournaments go to TWO, cash to ONE, and
        // fun money to THREE. Unknown commands are ignored.
        if (actionCommand.equals(tournamentTabName)) {
            tabModel.select(GameType2.TWO);
        } else if (actionCommand.equals(cashTabName)) {
            tabModel.select(GameType2.ONE);
        } else if (actionCommand.equals(funTabName)) {
            tabModel.select(GameType2.THREE);
        }
    }
}
