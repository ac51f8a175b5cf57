package stubs.server;

import static stubs.server.Ui.onEdt;
import static stubs.server.Ui.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTextArea;
import javax.swing.table.JTableHeader;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import app.ui.AccountType;
import app.ui.Amount2;
import app.ui.AppHooks;
import app.ui.CardTable;
import app.ui.Lobby;
import app.ui.Money;
import app.ui.Position;
import app.ui.Rank;
import app.ui.SeatConstant;
import app.ui.StyledValue;
import app.ui.TableOptions;
import app.ui.Toolbar;
import app.ui.UserPreferences;

/** The lobby's lists through AppHooks and its Lobby, fed by the stand-in's lobby after the login. */
public class LobbyListsTest {
    private static StandInServer server;
    private static LobbyTarget lobby;
    private static LobbyLists lists;
    private static AppHooks app;

    @BeforeClass
    public static void showLobby() throws Exception {
        server = new StandInServer("localhost", 0, 0);
        lobby = new LobbyTarget();
        lists = new LobbyLists(lobby, 0);
        server.register(Lobby.TARGET, lists);
        app = Ui.connect(server);
        Ui.showLobby(app, "dora");
        waitFor(() -> names("tournamentPane").size() == 3 && names("tablePane").size() == 4);
    }

    @AfterClass
    public static void stop() {
        Ui.stop(app, server);
    }

    @Test
    public void eachMainTabShowsItsList() throws Exception {
        click("lobby.mainTab.button.tournament");
        waitFor(() -> find("tournamentPane").isShowing() && !find("tablePane").isShowing() && button("Completed").isShowing());
        click("lobby.mainTab.button.funmoney");
        waitFor(() -> find("tablePane").isShowing() && !button("Completed").isShowing());
        assertEquals(Arrays.asList("Geneva"), names("tablePane"));
        click("lobby.mainTab.button.cash");
        waitFor(() -> names("tablePane").equals(Arrays.asList("Havana", "Amsterdam", "Cairo", "Berlin")));
        onEdt(() -> ((CardTable) find("tablePane")).setRowSelectionInterval(0, 0));
        click("lobby.mainTab.button.tournament");
        click("lobby.mainTab.button.cash");
        assertTrue(find("lobby.button.gotoTable").isShowing());
    }

    @Test
    public void theFiltersHideAndShowTheRightTables() throws Exception {
        click("lobby.mainTab.button.cash");
        click("Omaha");
        assertEquals(Arrays.asList("Dublin", "Edinburgh"), names("tablePane"));
        click("Hold'em");
        final TableOptions options = app.getTableOptions();
        onEdt(() -> options.setRules(Rank.VALUE_5));
        assertEquals(Arrays.asList("Havana", "Amsterdam", "Berlin"), names("tablePane"));
        onEdt(() -> options.setLimits(Position.FOUR));
        assertEquals(Arrays.asList("Berlin"), names("tablePane"));
        onEdt(() -> options.stop());
        onEdt(() -> options.setStakes(SeatConstant.TWO));
        assertEquals(Arrays.asList("Havana"), names("tablePane"));
        onEdt(() -> options.stop());
        onEdt(() -> options.setHideFullTables(true));
        onEdt(() -> options.setHideEmptyTables(true));
        assertEquals(Arrays.asList("Havana", "Amsterdam"), names("tablePane"));
        onEdt(() -> options.setHideFullTables(false));
        onEdt(() -> options.setHideEmptyTables(false));
    }

    @Test
    public void aClickOnAColumnHeaderSortsByItAndIsKept() throws Exception {
        click("lobby.mainTab.button.cash");
        clickHeader(3);
        assertEquals(Arrays.asList("Cairo", "Havana", "Amsterdam", "Berlin"), names("tablePane"));
        assertEquals("+3", UserPreferences.getInstance().getString("LOBBY_SORT_COLUMN"));
        clickHeader(3);
        assertEquals(Arrays.asList("Amsterdam", "Berlin", "Havana", "Cairo"), names("tablePane"));
        assertEquals("-3", UserPreferences.getInstance().getString("LOBBY_SORT_COLUMN"));
        clickHeader(2);
    }

    @Test
    public void aTableUpdateFromTheServerChangesItsRow() throws Exception {
        lists.setPlayers(2, 4);
        waitFor(() -> "4 / 10".equals(cell("Cairo", 3)));
        lists.setPlayers(2, 0);
        waitFor(() -> "0 / 10".equals(cell("Cairo", 3)));
    }

    @Test
    public void theTournamentTabListsTheChosenTypeAndShowsTheSelectedOne() throws Exception {
        click("lobby.mainTab.button.tournament");
        List types = new ArrayList();
        for (Component c : button("All").getParent().getComponents()) {
            types.add(((AbstractButton) c).getText());
        }
        assertEquals(Arrays.asList("All", "Scheduled", "Sit & Go", "Heads-up", "Completed"), types);
        click("Completed");
        assertEquals(Arrays.asList("Morning Freeroll"), names("tournamentPane"));
        click("Heads-up");
        assertEquals(Arrays.asList("Heads-up Sit & Go"), names("tournamentPane"));
        onEdt(() -> ((CardTable) find("tournamentPane")).setRowSelectionInterval(0, 0));
        assertTrue(texts(find("lobby.info.tournament.panel")).contains("Heads-up Sit & Go"));
        click("All");
        assertEquals(Arrays.asList("Sunday Million", "Turbo Omaha", "Daily Stud"), names("tournamentPane"));
        assertFalse(texts(find("lobby.info.tournament.panel")).contains("Heads-up Sit & Go"));
    }

    @Test
    public void theStatusBarShowsTheVipPointsAfterTheLogin() throws Exception {
        Money points = new Money(AccountType.VIP, Amount2.fromWholeDollars(lists.getTournaments().getVipPoints("dora")));
        waitFor(() -> points.getText().equals(app.getLobbyView().getBalancePanel().getPrimaryControl().getModel().getThirdText()));
    }

    @Test
    public void theRefreshShowsTheBalanceLeftAfterABuyIn() throws Exception {
        lobby.pay((Session) server.sessions().get(0), Amount2.fromWholeDollars(20));
        Toolbar status = app.getLobbyView().getBalancePanel().getPrimaryControl().getModel();
        onEdt(() -> status.setTexts("dora", "", status.getThirdText(), ""));
        onEdt(() -> app.getLobby().startRefresh());
        waitFor(() -> new Money(AccountType.REAL, Amount2.fromWholeDollars(980)).getText().equals(status.getSecondText()));
    }

    private static void click(String name) throws Exception {
        onEdt(() -> button(name).doClick());
    }

    private static void clickHeader(int column) throws Exception {
        onEdt(() -> {
            JTableHeader header = ((CardTable) find("tablePane")).getTableHeader();
            Rectangle r = header.getHeaderRect(column);
            header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
                    InputEvent.BUTTON1_MASK, r.x + 5, r.y + 5, 1, false, MouseEvent.BUTTON1));
        });
    }

    private static AbstractButton button(String nameOrText) {
        Component c = find(app.getLobbyView(), nameOrText);
        return (AbstractButton) c;
    }

    private static Component find(String name) {
        return find(app.getLobbyView(), name);
    }

    /** The component with that name, or the button with that text. */
    private static Component find(Container parent, String name) {
        for (Component c : parent.getComponents()) {
            if (name.equals(c.getName()) || c instanceof AbstractButton && name.equals(((AbstractButton) c).getText())) {
                return c;
            }
            if (c instanceof Container && find((Container) c, name) != null) {
                return find((Container) c, name);
            }
        }
        return null;
    }

    private static List texts(Component c) {
        List texts = new ArrayList();
        if (c instanceof JTextArea) {
            texts.add(((JTextArea) c).getText());
        }
        if (c instanceof Container && c.isVisible()) {
            for (Component child : ((Container) c).getComponents()) {
                texts.addAll(texts(child));
            }
        }
        return texts;
    }

    private static List names(String list) throws Exception {
        List names = new ArrayList();
        onEdt(() -> {
            CardTable table = (CardTable) find(list);
            for (int row = 0; row < table.getRowCount(); row++) {
                names.add(((StyledValue) table.getValueAt(row, list.equals("tablePane") ? 0 : 2)).getValue());
            }
        });
        return names;
    }

    private static Object cell(String table, int column) throws Exception {
        List names = names("tablePane");
        CardTable list = (CardTable) find("tablePane");
        return names.contains(table) ? ((StyledValue) list.getValueAt(names.indexOf(table), column)).getValue() : null;
    }

}
