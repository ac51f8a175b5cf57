package stubs.server;

import static stubs.server.Ui.waitFor;

import static org.junit.Assert.assertEquals;

import java.awt.Container;
import java.awt.Point;
import java.lang.reflect.Field;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

import app.ui.Amount2;
import app.ui.AppHooks;
import app.ui.BetSlot;
import app.ui.CardIconFactory;
import app.ui.ClockInfo;
import app.ui.ComponentOverlay;
import app.ui.JoinResult;
import app.ui.PlayerAction;
import app.ui.SeatInfo;
import app.ui.StandardTableView;
import app.ui.TableAnimator;
import app.ui.TableChips;
import app.ui.TooltipPanel;

/** At the stand-in's Amsterdam (EUR 1/2) Anna, with 10 left, calls a raise to 50 all in: the table window shows a side pot, its chips beside the main pot's, and the dealer names each pot's winner. */
public class SidePotTest {

    @Test
    public void anAllInForLessMakesASidePotAndTheAmountsShow() throws Exception {
        TableTarget.NEXT_HAND_MILLIS = 1000;
        Hand.THINK_MILLIS = 300;
        StandInServer server = new StandInServer("localhost", 0, 0);
        TableTarget tables = Ui.serveTables(server, new LobbyTarget());
        AppHooks app = Ui.connect(server);
        Ui.showLobby(app, "erin");
        ClockInfo clock = Ui.openTable(app, 1);
        Container view = (Container) clock.getView();
        SeatInfo seats = clock.getState().getSeatInfo();
        tables.seats(1)[0].wallet = Amount2.ofCents(1000); // Anna
        assertEquals(JoinResult.OK, clock.join(6, Amount2.ofCents(20000)));
        waitFor(() -> Ui.collect(view, BetSlot.class).stream().anyMatch(b -> ((BetSlot) b).isVisible() && ((BetSlot) b).getAmount() == PlayerAction.RAISE));
        clock.submit(new PlayerAction(PlayerAction.RAISE, Amount2.ofCents(5000)));
        waitFor(() -> tips(view).contains("erin: 50.00")); // the bet
        waitFor(() -> seats.getPot(6).getButton().getToolTipText().endsWith("\n150.00")); // the stack
        waitFor(() -> seats.getPot(0).getButton().getToolTipText().endsWith("\n0.00")); // Anna all in
        waitFor(() -> tips(view).contains("Main pot: 70.00")); // six players' and erin's 10
        waitFor(() -> tips(view).contains("Side pot 1: 240.00")); // the other five's and erin's 40 more
        Field field = StandardTableView.class.getDeclaredField("animator");
        field.setAccessible(true);
        TableAnimator animator = (TableAnimator) field.get(view);
        TableChips table = seats.getTable();
        for (int pot = 0; pot < 2; pot++) { // each pot's own chips at its place
            Point place = table.getPositionFor(pot, new CardIconFactory(3, 0).createIcon(table.getPotAmount(pot), false));
            ComponentOverlay chips = animator.getCard(200 + pot);
            waitFor(() -> chips.isVisible() && chips.getLocation().equals(place));
        }
        SwingUtilities.invokeAndWait(clock::leave); // folds: the others play on to each pot's winner
        JTextPane chat = (JTextPane) Ui.find(clock.getChat(), JTextPane.class, null);
        waitFor(() -> chat.getText().matches("(?s).* wins: +EUR [0-9.,]+ side pot\n.* wins: +EUR [0-9.,]+ main pot.*"));
        TableTarget.NEXT_HAND_MILLIS = 4000;
        Hand.THINK_MILLIS = 800;
        SwingUtilities.invokeAndWait(() -> app.closeTable(1));
        Ui.stop(app, server);
    }

    /** The tool tips of the view's amount panels. */
    private static String tips(Container view) {
        String tips = "";
        for (Object panel : Ui.collect(view, TooltipPanel.class)) {
            tips += ((TooltipPanel) panel).getToolTipText() + "|";
        }
        return tips;
    }
}
