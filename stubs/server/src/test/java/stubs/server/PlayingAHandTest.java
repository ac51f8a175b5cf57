package stubs.server;

import static stubs.server.Ui.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import app.ui.Amount2;
import app.ui.AppHooks;
import app.ui.BetSlot;
import app.ui.BettingActionPanel;
import app.ui.ClockInfo;
import app.ui.EntryList;
import app.ui.ItemRegistry;
import app.ui.JoinResult;
import app.ui.PlayerAction;
import app.ui.PreselectSeatButton;
import app.ui.SeatInfo;
import app.ui.TableClient;

/** Playing hands at the stand-in's Amsterdam (EUR 1/2) through the table window's BettingActionPanel. */
public class PlayingAHandTest {
    private static StandInServer server;
    private static TableTarget tables;
    private static AppHooks app;
    private static int answered;

    @BeforeClass
    public static void sitDown() throws Exception {
        TableTarget.NEXT_HAND_MILLIS = 100;
        Hand.THINK_MILLIS = 100;
        server = new StandInServer("localhost", 0, 0);
        tables = Ui.serveTables(server, new LobbyTarget());
        app = Ui.connect(server);
        Ui.showLobby(app, "erin");
        Ui.openTable(app, 1);
        assertEquals(JoinResult.OK, clock().join(6, Amount2.ofCents(20000)));
    }

    @AfterClass
    public static void stop() throws Exception {
        SwingUtilities.invokeAndWait(() -> app.closeTable(1));
        Ui.stop(app, server);
        TableTarget.NEXT_HAND_MILLIS = 4000;
        Hand.THINK_MILLIS = 800;
    }

    @Test
    public void eachActionReachesTheTableWithItsAmountAndTheShowdownShowsTheCards() throws Exception {
        answered = tables.answers.size(); // the first hand: fold chosen before the turn goes when it comes
        PreselectSeatButton[] box = new PreselectSeatButton[1];
        waitFor(() -> (box[0] = checkBox(PlayerAction.SELECT_FOLD)) != null);
        SwingUtilities.invokeAndWait(() -> box[0].doClick());
        assertAnswer(PlayerAction.SELECT_FOLD, 0);
        answer(PlayerAction.FOLD, null); // the next hand, pre-flop: the big blind to call
        assertAnswer(PlayerAction.FOLD, 0);
        answer(PlayerAction.CALL, null); // the next hand
        assertAnswer(PlayerAction.CALL, 0);
        SeatInfo seats = clock().getState().getSeatInfo(); // the flop: the board, the pot and the player's own cards shown
        waitFor(() -> seats.getTable().getViewer() != null && seats.getTable().getViewer().size() == 3);
        assertTrue(seats.getTable().getPotAmount(0).isPositive());
        assertEquals(2, seats.getPot(6).getPendingEvents().size());
        assertTrue(!seats.getPot(6).getPendingEvents().get(0).isEmptyCard());
        answer(PlayerAction.BET, "6"); // flop: a typed bet
        assertAnswer(PlayerAction.BET, 600);
        TableTarget.NEXT_HAND_MILLIS = 60000; // the showdown stays on the table
        answer(PlayerAction.ALLIN, null); // turn: the rest of the stack (a hundred big blinds less 2 and 6)
        assertAnswer(PlayerAction.ALLIN, 19200);
        assertTrue(!seats.getTable().getPositionFor(3, false).equals(seats.getTable().getPositionFor(2, false))); // the turn card at its own place
        waitFor(() -> shownCards(seats) > 0); // the others' cards shown at the showdown
    }

    private static int shownCards(SeatInfo seats) {
        int shown = 0;
        for (int i = 0; seats.getPotByIndex(i) != null; i++) {
            EntryList cards = seats.getPotByIndex(i).getPendingEvents();
            shown += seats.getPotByIndex(i) != seats.getPot(6) && cards != null && cards.size() > 0 && !cards.get(0).isEmptyCard() ? 1 : 0;
        }
        return shown;
    }

    private static PreselectSeatButton checkBox(int action) {
        Component[] parts = panel().getComponents();
        for (int i = 0; i < parts.length; i++) {
            if (parts[i] instanceof PreselectSeatButton && parts[i].isVisible() && ((PreselectSeatButton) parts[i]).getIndex() == action) {
                return (PreselectSeatButton) parts[i];
            }
        }
        return null;
    }

    /** Waits for the panel to offer the action, types the amount (if any) and clicks its button. */
    private static void answer(int action, String amount) throws Exception {
        answered = tables.answers.size();
        BetSlot[] button = new BetSlot[1];
        waitFor(() -> (button[0] = button(action)) != null);
        SwingUtilities.invokeAndWait(() -> {
            if (amount != null) {
                field(panel()).setText(amount);
            }
            button[0].doClick();
        });
    }

    private static void assertAnswer(int action, long cents) throws Exception {
        waitFor(() -> tables.answers.size() > answered);
        PlayerAction answer = (PlayerAction) tables.answers.get(tables.answers.size() - 1);
        assertEquals(action, answer.getActionId());
        if (cents > 0) {
            assertEquals(cents, answer.getPlayerAmount().getCents());
        }
    }

    private static BetSlot button(int action) {
        Component[] parts = panel().getComponents();
        for (int i = 0; i < parts.length; i++) {
            if (parts[i] instanceof BetSlot && parts[i].isVisible() && ((BetSlot) parts[i]).getAmount() == action) {
                return (BetSlot) parts[i];
            }
        }
        return null;
    }

    private static BettingActionPanel panel() {
        Component[] parts = ((Container) clock().getView()).getComponents();
        for (int i = 0; i < parts.length; i++) {
            if (parts[i] instanceof BettingActionPanel) {
                return (BettingActionPanel) parts[i];
            }
        }
        throw new IllegalStateException("no betting panel");
    }

    private static JTextField field(Container parent) {
        Component[] parts = parent.getComponents();
        for (int i = 0; i < parts.length; i++) {
            if (parts[i] instanceof JTextField && parts[i].isShowing()) {
                return (JTextField) parts[i];
            }
            if (parts[i] instanceof Container && parts[i].isVisible() && field((Container) parts[i]) != null) {
                return field((Container) parts[i]);
            }
        }
        return null;
    }

    private static ClockInfo clock() {
        return ((TableClient) ItemRegistry.getInstance().get(1)).getStateHandler();
    }
}
