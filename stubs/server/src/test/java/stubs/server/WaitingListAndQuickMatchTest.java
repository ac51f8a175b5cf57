package stubs.server;

import static stubs.server.Ui.collect;
import static stubs.server.Ui.find;
import static stubs.server.Ui.press;
import static stubs.server.Ui.showing;
import static stubs.server.Ui.texts;
import static stubs.server.Ui.window;
import static stubs.server.Ui.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import app.ui.AppHooks;
import app.ui.BuyChipsDialog;
import app.ui.CardTable;
import app.ui.Lobby;
import app.ui.QuickMatchRegDialog;
import app.ui.StyledValue;
import app.ui.SummaryDialog;
import app.ui.SummaryTable;
import app.ui.WaitingListDialog;

/** A full table's waiting list and the quick matches, through the lobby of AppHooks and their dialogs against the stand-in. */
public class WaitingListAndQuickMatchTest {
    private static final int BERLIN = 1; // full, 6 of 6 seats

    private static StandInServer server;
    private static LobbyLists lists;
    private static AppHooks app;

    @BeforeClass
    public static void showLobby() throws Exception {
        server = new StandInServer("localhost", 0, 0);
        LobbyTarget lobby = new LobbyTarget();
        lists = new LobbyLists(lobby, 0);
        TableTarget tables = new TableTarget(server, lobby);
        lists.setTables(tables);
        server.register(Lobby.TARGET, lists);
        server.addResolver(tables);
        app = Ui.connect(server);
        Ui.showLobby(app, "dora");
        waitFor(() -> berlinRow() >= 0);
    }

    @AfterClass
    public static void stop() {
        Ui.stop(app, server);
    }

    @Test
    public void joinAndLeaveAFullTablesWaitingListThenTakeTheSeatItOffers() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            app.getLobbyModel().getGroupFilter().setRowSelectionInterval(berlinRow(), berlinRow());
            app.getLobbyModel().joinWaitingList();
        });
        Window joined = window(WaitingListDialog.class);
        assertTrue(texts(joined).containsAll(List.of("Berlin", "1", "2 to 5 minutes")));
        press(joined, "Close");

        SwingUtilities.invokeAndWait(() -> app.getLobbyModel().leaveWaitingList());
        Thread.sleep(300);
        lists.setPlayers(BERLIN, 5);
        Thread.sleep(500);
        assertEquals(null, showing(WaitingListDialog.class));
        lists.setPlayers(BERLIN, 6);

        SwingUtilities.invokeAndWait(() -> app.getLobbyModel().joinWaitingList());
        press(window(WaitingListDialog.class), "Close");
        lists.setPlayers(BERLIN, 5);
        Window offer = window(WaitingListDialog.class);
        assertTrue(texts(offer).contains("A seat is free at Berlin and held for you. Do you want to take it?"));
        press(offer, "OK");
        press(window(BuyChipsDialog.class), "Cancel");
    }

    @Test
    public void aSeatOfferedAtAnOpenTableAsksTheBuyIn() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            app.getLobbyModel().getGroupFilter().setRowSelectionInterval(berlinRow(), berlinRow());
            app.getLobbyModel().gotoTable();
        });
        waitFor(() -> app.getGameFrame(BERLIN + 1) != null && app.getGameFrame(BERLIN + 1).isShowing());
        lists.setPlayers(BERLIN, 6);
        SwingUtilities.invokeAndWait(() -> app.getLobbyModel().joinWaitingList());
        press(window(WaitingListDialog.class), "Close");
        lists.setPlayers(BERLIN, 5);
        press(window(WaitingListDialog.class), "OK");
        press(window(BuyChipsDialog.class), "Cancel");
        SwingUtilities.invokeAndWait(() -> app.closeTable(BERLIN + 1));
    }

    @Test
    public void registerForAQuickMatchSeeItInTheSummaryAndLeaveIt() throws Exception {
        SwingUtilities.invokeLater(((AbstractButton) app.getLobbyView().getComponent("quickMatchLists"))::doClick);
        Window summary = window(SummaryDialog.class);
        List tables = collect(summary, SummaryTable.class);
        SummaryTable own = (SummaryTable) tables.get(0);
        SummaryTable others = (SummaryTable) tables.get(1);
        waitFor(() -> others.getRowCount() == 3 && own.getRowCount() == 0);

        clickButton(others, 0);
        Window register = window(QuickMatchRegDialog.class);
        waitFor(() -> find(register, AbstractButton.class, "Join").isEnabled());
        SwingUtilities.invokeAndWait(((AbstractButton) find(register, AbstractButton.class, "Other stake"))::doClick);
        ((JTextField) find(register, JTextField.class, null)).setText("30");
        press(register, "Join");
        Window offer = window(WaitingListDialog.class);
        assertTrue(texts(offer).contains("A seat is free at Amsterdam and held for you. Do you want to take it?"));
        press(offer, "Cancel");
        waitFor(() -> own.getRowCount() == 1 && others.getRowCount() == 2);
        assertEquals("NL Hold'em", own.getValueAt(0, 0));

        clickButton(own, 0);
        waitFor(() -> own.getRowCount() == 0 && others.getRowCount() == 3);
        summary.dispose();
    }

    private static int berlinRow() {
        CardTable table = app.getLobbyModel().getGroupFilter();
        for (int row = 0; row < table.getRowCount(); row++) {
            if ("Berlin".equals(((StyledValue) table.getValueAt(row, 0)).getValue())) {
                return row;
            }
        }
        return -1;
    }

    // clicks the row's button cell (later, as the dialog it may open is modal)
    private static void clickButton(SummaryTable table, int row) {
        Rectangle cell = table.getCellRect(row, table.getColumnCount() - 1, true);
        SwingUtilities.invokeLater(() -> table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis(), 0, cell.x + 5, cell.y + 5, 1, false, MouseEvent.BUTTON1)));
    }

}
