package stubs.server;

import static stubs.server.Ui.waitFor;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

import org.junit.Test;

import app.ui.Amount2;
import app.ui.AppHooks;
import app.ui.Card;
import app.ui.ClockInfo;
import app.ui.JoinResult;
import app.ui.PlayerAction;
import app.ui.PreselectSeatButton;
import app.ui.Seat;

/** A player folds at the stand-in's Amsterdam: the cards dealt to the seat leave the table window. */
public class FoldedCardsTest {

    @Test
    public void theFoldedSeatsCardsLeaveTheTable() throws Exception {
        TableTarget.NEXT_HAND_MILLIS = 1000;
        StandInServer server = new StandInServer("localhost", 0, 0);
        Ui.serveTables(server, new LobbyTarget());
        AppHooks app = Ui.connect(server);
        Ui.showLobby(app, "erin");
        ClockInfo clock = Ui.openTable(app, 1);
        assertEquals(JoinResult.OK, clock.join(6, Amount2.ofCents(20000)));
        BufferedImage[] before = new BufferedImage[1];
        SwingUtilities.invokeAndWait(() -> before[0] = look(clock.getView())); // before the deal
        Seat seat = clock.getState().getSeatInfo().getPot(6);
        PreselectSeatButton[] fold = new PreselectSeatButton[1];
        waitFor(() -> (fold[0] = foldBox(clock.getView())) != null);
        Card card = seat.getPendingEvents().get(0);
        Point place = seat.computePosition(0, card.isFaceDown(), card.isAllIn());
        int x = place.x + 20;
        int y = place.y + 27;
        waitFor(() -> look(clock.getView()).getRGB(x, y) != before[0].getRGB(x, y)); // the card shows at its place
        SwingUtilities.invokeAndWait(fold[0]::doClick);
        waitFor(() -> look(clock.getView()).getRGB(x, y) == before[0].getRGB(x, y)); // and goes when the seat folds
        TableTarget.NEXT_HAND_MILLIS = 4000;
        SwingUtilities.invokeAndWait(() -> app.closeTable(1));
        Ui.stop(app, server);
    }

    /** The pre-select box Fold, once shown. */
    private static PreselectSeatButton foldBox(Object view) {
        for (Object box : Ui.collect((Container) view, PreselectSeatButton.class)) {
            if (((PreselectSeatButton) box).isVisible() && ((PreselectSeatButton) box).getIndex() == PlayerAction.SELECT_FOLD) {
                return (PreselectSeatButton) box;
            }
        }
        return null;
    }

    /** The table view as painted. */
    private static BufferedImage look(Object view) {
        Component shown = (Component) view;
        BufferedImage image = new BufferedImage(shown.getWidth(), shown.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        shown.paint(g);
        g.dispose();
        return image;
    }
}
