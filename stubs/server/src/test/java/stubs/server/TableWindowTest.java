package stubs.server;

import static stubs.server.Ui.find;
import static stubs.server.Ui.onEdt;
import static stubs.server.Ui.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import app.ui.AccountType;
import app.ui.Amount2;
import app.ui.AppHooks;
import app.ui.BuyChipsDialog;
import app.ui.CardTable;
import app.ui.ClockInfo;
import app.ui.ComponentRegistry;
import app.ui.DecimalTextField;
import app.ui.GameFrame;
import app.ui.ItemRegistry;
import app.ui.Money;
import app.ui.PackingLayout;
import app.ui.QrClosure2;
import app.ui.ScaledPoint;
import app.ui.SeatInfo;
import app.ui.StatusLines;
import app.ui.StatusModel;
import app.ui.StatusPanel;
import app.ui.StyledValue;
import app.ui.SeatInfo2;
import app.ui.SeatInfo4;
import app.ui.TableClient;
import app.ui.TournamentDealDialog;
import app.ui.TournamentDealEvent;

/** The table windows, opened from the lobby through AppHooks, TableOpener and TableClient on the stand-in's tables. */
public class TableWindowTest {
    private static StandInServer server;
    private static LobbyTarget lobby;
    private static TableTarget tables;
    private static AppHooks app;

    private static final int ISTANBUL = 9; // big blind 1: a buy-in from 20 to 200, 100 by default

    @BeforeClass
    public static void logIn() throws Exception {
        server = new StandInServer("localhost", 0, 0);
        lobby = new LobbyTarget();
        tables = Ui.serveTables(server, lobby);
        app = Ui.connect(server);
        Ui.showLobby(app, "erin");
    }

    @AfterClass
    public static void stop() throws Exception {
        onEdt(() -> {
            for (Iterator it = ItemRegistry.getInstance().copyItems().iterator(); it.hasNext();) {
                app.closeTable(((TableClient) it.next()).getColumnCount());
            }
        });
        Ui.stop(app, server);
    }

    @Test
    public void goingToATableShowsItsWindowWithTheGameAndThePlayersSitting() throws Exception {
        GameFrame window = goTo("Amsterdam", 1);
        assertEquals("Amsterdam [sitting out] (Texas Hold'em No Limit EUR 1/2) [Connected]", window.getTitle());
        List shown = new ArrayList();
        onEdt(() -> {
            SeatInfo seats = clock(1).getState().getSeatInfo();
            for (int i = 0; i < 10; i++) {
                shown.add(seats.getPot(i).getStatus() == 0 ? "open" : seats.getPot(i).getPlayerName());
            }
        });
        assertEquals(Arrays.asList("Anna", "Ben", "Carla", "Dirk", "Eva", "Finn", "open", "open", "open", "open"), shown);
    }

    @Test
    public void tablesOpenInTheirOwnWindowsTiledOverTheScreen() throws Exception {
        GameFrame first = goTo("Cairo", 3);
        onEdt(() -> first.setLocation(100, 100));
        GameFrame second = goTo("Berlin", 2); // six seats on the ten places
        assertNotSame(first, second);
        assertTrue(first.isShowing() && second.isShowing());
        onEdt(() -> {
            List frames = new ArrayList(); // the registry's windows that are not iconified, as ComponentRegistry takes them
            for (Enumeration all = ComponentRegistry.registry.elements(); all.hasMoreElements();) {
                GameFrame frame = (GameFrame) all.nextElement();
                if (!frame.isIconified()) {
                    frames.add(frame);
                }
            }
            Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
            List places = new PackingLayout(new Dimension(screen.width, screen.height), frames).pack();
            for (int i = 0; i < frames.size(); i++) {
                assertEquals(((ScaledPoint) places.get(i)).getLocation(), ((Component) frames.get(i)).getLocation());
            }
            SeatInfo seats = clock(2).getState().getSeatInfo();
            for (int i = 0; i < 10; i++) {
                assertEquals("place " + i, Arrays.asList(0, 2, 3, 5, 7, 8).contains(i), seats.getPot(i).getButton().isVisible());
            }
        });
    }

    @Test
    public void aFreeSeatSeatsTheUserWithABuyInFromTheBalance() throws Exception {
        open(4);
        Amount2 before = lobby.balance("erin");
        sit(4, 6);
        waitFor(() -> "erin".equals(clock(4).getState().getSeatInfo().getPot(6).getPlayerName()));
        Amount2 after = before.minus(Amount2.ofCents(100 * 100));
        assertEquals(after, lobby.balance("erin"));
        waitFor(() -> balanceShown().equals(new Money(AccountType.REAL, after).getText()));
        assertEquals("erin", tables.seats(4)[6].hand.getNick());
        assertEquals(6, clock(4).getView().getSeatIndex());
    }

    @Test
    public void leavingFreesTheSeatAndTakesTheChipsBack() throws Exception {
        open(5);
        Amount2 before = lobby.balance("erin");
        sit(5, 8);
        waitFor(() -> clock(5).getView().getSeatIndex() == 8);
        onEdt(() -> leaveButton(5).doClick());
        waitFor(() -> clock(5).getState().getSeatInfo().getPot(8).getStatus() == 0 && clock(5).getView().getSeatIndex() == -1);
        assertFalse(leaveButton(5).isVisible());
        assertEquals(0, tables.seats(5)[8].status);
        assertEquals(before, lobby.balance("erin"));
        waitFor(() -> balanceShown().equals(new Money(AccountType.REAL, before).getText()));
    }

    @Test
    public void aTimedTableMessageShowsItsPagesOneAfterTheOther() throws Exception {
        open(6);
        List pages = new ArrayList();
        for (int i = 0; i < 80 && (pages.isEmpty() || pages.get(pages.size() - 1) != null); i++) {
            String[] page = new String[1];
            onEdt(() -> page[0] = messageShown(6));
            if (pages.isEmpty() || !String.valueOf(page[0]).equals(String.valueOf(pages.get(pages.size() - 1)))) {
                pages.add(page[0]);
            }
            Thread.sleep(100);
        }
        assertEquals(Arrays.asList("Welcome to Florence", "Sit down at a free seat (3 seconds left)",
                "Sit down at a free seat (2 seconds left)", "Sit down at a free seat (1 second left)", null), pages);
    }

    @Test
    public void closingTheWindowClosesTheTableAndLeavesTheSeat() throws Exception {
        GameFrame window = open(7);
        sit(7, 9);
        waitFor(() -> clock(7).getView().getSeatIndex() == 9);
        onEdt(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
        waitFor(() -> !window.isDisplayable() && ComponentRegistry.getComponent(7) == null && tables.seats(7)[9].status == 0);
        assertFalse(((Session) server.sessions().get(0)).isOpen(7));
        assertNull(ItemRegistry.getInstance().get(7));
    }

    @Test
    public void sittingDownBuysTheChosenAmountAndTheTableAsksForMore() throws Exception {
        open(ISTANBUL);
        Amount2 before = lobby.balance("erin", true);
        SwingUtilities.invokeLater(() -> clock(ISTANBUL).getState().getSeatInfo().getPot(2).getButton().doClick());
        assertEquals("100", buy("150"));
        waitFor(() -> clock(ISTANBUL).getView().getSeatIndex() == 2);
        assertEquals(Amount2.fromWholeDollars(150), tables.seats(ISTANBUL)[2].wallet);
        server.push(ISTANBUL, StandInServer.encode(new QrClosure2()));
        assertEquals("50", buy("30"));
        waitFor(() -> Amount2.fromWholeDollars(180).equals(clock(ISTANBUL).getState().getSeatInfo().getPot(2).getCurrentBet()));
        assertEquals(before.minus(Amount2.fromWholeDollars(180)), lobby.balance("erin", true));
        assertFalse("above the limit", clock(ISTANBUL).buyChips(Amount2.fromWholeDollars(21)));
        assertEquals(before.minus(Amount2.fromWholeDollars(180)), lobby.balance("erin", true));
    }

    @Test
    public void anAmountAboveTheLimitOrBelowTheMinimumIsRefusedWithTheDialogsMessage() throws Exception {
        open(ISTANBUL);
        Amount2 before = lobby.balance("erin");
        SwingUtilities.invokeLater(() -> clock(ISTANBUL).askBuyIn());
        BuyChipsDialog dialog = shownDialog();
        DecimalTextField field = find(dialog, DecimalTextField.class, null);
        SwingUtilities.invokeAndWait(() -> field.setText("12a"));
        assertEquals("not a number", "", field.getText());
        assertEquals("The amount is below the minimum.", confirmRefused(dialog));
        SwingUtilities.invokeAndWait(() -> field.setText("201"));
        assertEquals("The amount is above your limit.", confirmRefused(dialog));
        SwingUtilities.invokeAndWait(() -> find(dialog, AbstractButton.class, "Cancel").doClick());
        assertEquals(before, lobby.balance("erin"));
    }

    @Test
    public void aDealProposalShowsItsDialogWithThePlayersAndSendsTheAnswer() throws Exception {
        open(8);
        TournamentDealEvent proposal = new TournamentDealEvent();
        proposal.deal = new SeatInfo2();
        proposal.deal.seats = new SeatInfo4[] { tables.seats(8)[0] };
        proposal.deal.timeLimit = 30;
        server.push(8, StandInServer.encode(proposal));
        TournamentDealDialog[] dialog = new TournamentDealDialog[1];
        waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof TournamentDealDialog && w.isShowing()) {
                    dialog[0] = (TournamentDealDialog) w;
                }
            }
            return dialog[0] != null;
        });
        assertEquals(Arrays.asList("1", "Anna", "€2,000"), Arrays.asList(dialog[0].rows[0]));
        SwingUtilities.invokeAndWait(() -> find(dialog[0], AbstractButton.class, "Accept").doClick());
        waitFor(() -> Boolean.TRUE.equals(tables.dealAccepted));
    }

    /** Chooses the table in the lobby's list (the Hold'em tables) and goes there. */
    private static GameFrame goTo(String name, int id) throws Exception {
        onEdt(() -> {
            CardTable list = app.getLobbyModel().getGroupFilter();
            for (int row = 0; row < list.getRowCount(); row++) {
                if (name.equals(((StyledValue) list.getValueAt(row, 0)).getValue())) {
                    list.setRowSelectionInterval(row, row);
                }
            }
            app.getLobbyModel().gotoTable();
        });
        return shown(id);
    }

    private static GameFrame open(int id) throws Exception {
        onEdt(() -> app.openTable(TableTarget.setup(LobbyLists.TABLES[id - 1]), true, null));
        return shown(id);
    }

    /** The table's window once it shows, after the table sent its setup. */
    private static GameFrame shown(int id) throws Exception {
        waitFor(() -> app.getGameFrame(id) != null && app.getGameFrame(id).isShowing() && app.getGameFrame(id).getTitle().endsWith("[Connected]"));
        return app.getGameFrame(id);
    }

    /** Clicks the free seat and takes the buy-in the BuyChipsDialog offers (a hundred big blinds). */
    private static void sit(int id, int place) throws Exception {
        SwingUtilities.invokeLater(() -> clock(id).getState().getSeatInfo().getPot(place).getButton().doClick());
        buy(null);
    }

    /** Types the amount (null: keeps the default) into the dialog and confirms it; the default amount it offered. */
    private static String buy(String amount) throws Exception {
        BuyChipsDialog dialog = shownDialog();
        DecimalTextField field = find(dialog, DecimalTextField.class, null);
        String offered = field.getText();
        SwingUtilities.invokeAndWait(() -> {
            if (amount != null) {
                field.setText(amount);
            }
            find(dialog, AbstractButton.class, "OK").doClick();
        });
        return offered;
    }

    /** Confirms the dialog's amount, expecting a message; its text, closed again. */
    private static String confirmRefused(BuyChipsDialog dialog) throws Exception {
        SwingUtilities.invokeLater(() -> find(dialog, AbstractButton.class, "OK").doClick());
        JDialog[] message = new JDialog[1];
        waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && w.getOwner() == dialog) {
                    message[0] = (JDialog) w;
                }
            }
            return message[0] != null;
        });
        String text = String.valueOf(find(message[0], JOptionPane.class, null).getMessage());
        SwingUtilities.invokeAndWait(() -> message[0].dispose());
        assertTrue(dialog.isShowing());
        return text;
    }

    /** The buy-chips dialog once it shows the amount to choose. */
    private static BuyChipsDialog shownDialog() throws Exception {
        BuyChipsDialog[] dialog = new BuyChipsDialog[1];
        waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof BuyChipsDialog && w.isShowing() && find(w, DecimalTextField.class, null) != null) {
                    dialog[0] = (BuyChipsDialog) w;
                }
            }
            return dialog[0] != null;
        });
        return dialog[0];
    }

    private static ClockInfo clock(int id) {
        return ((TableClient) ItemRegistry.getInstance().get(id)).getStateHandler();
    }

    private static AbstractButton leaveButton(int id) {
        Component[] parts = ((Container) clock(id).getView()).getComponents();
        for (int i = 0; i < parts.length; i++) {
            if (parts[i] instanceof AbstractButton && "Leave seat".equals(((AbstractButton) parts[i]).getText())) {
                return (AbstractButton) parts[i];
            }
        }
        throw new IllegalStateException("no Leave button");
    }

    private static String balanceShown() {
        return app.getLobbyView().getBalancePanel().getPrimaryControl().getModel().getSecondText();
    }

    /** The page the table's message panel shows now, null when none shows. */
    private static String messageShown(int id) throws Exception {
        Component[] parts = ((Container) clock(id).getView()).getComponents();
        for (int i = 0; i < parts.length; i++) {
            if (parts[i] instanceof StatusPanel) {
                Field model = StatusPanel.class.getDeclaredField("model");
                model.setAccessible(true);
                StatusLines page = ((StatusModel) model.get(parts[i])).getStateAt();
                return page == null ? null : page.getLine(0).getName();
            }
        }
        return null;
    }

}
