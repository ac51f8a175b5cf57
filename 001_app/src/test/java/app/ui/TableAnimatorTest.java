/*
 * Plays a short hand into a TableAnimator over a GameState, updating the state before each event,
 * with the animation engine first on and then off. It then checks where the animator's overlays
 * end up: the button, the hole cards, the bet's chips in the pot and the three flop cards. Both
 * runs must end in the same places; only whether tryProcess animates differs.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.junit.After;
import org.junit.Test;

public class TableAnimatorTest {

    /** The table's window. */
    static class Host extends JPanel implements PaintHandler {
        /**
         * Paint requests are ignored; the host only has to be a PaintHandler above the animator's
         * layer.
         */
        public void paintRegion(int x, int y, int width, int height, Component source) {
        }
    }

    private final GameState game = new GameState(0, new HandText(), LayoutMode.STANDARD);
    private final CardIconFactory chips = new CardIconFactory(3, 0);
    private final IconFactory cards = new IconFactory(0, LayoutMode.STANDARD);
    private TableAnimator animator;

    @After
    public void enableAnimations() {
        // The engine switch is static, so it is turned back on for the tests that follow.
        AnimationEngine.setEngineEnabled(true);
    }

    @Test
    public void aHandEndsWithCardsChipsAndButtonInPlaceWithAnimationsOn() throws Exception {
        assertHandEndsInPlace(true);
    }

    @Test
    public void aHandEndsWithCardsChipsAndButtonInPlaceWithAnimationsOff() throws Exception {
        assertHandEndsInPlace(false);
    }

    /** The events of a hand, each after the state has it, as ClockInfo passes them on. */
    private void assertHandEndsInPlace(boolean animated) throws Exception {
        AnimationEngine.setEngineEnabled(animated);
        Host host = new Host();
        JComponent layer = new JPanel();
        host.add(layer);
        // The table's chip position, set before the animator is built from the state.
        game.getSeatInfo().getTable().setChipPosition(new Point(390, 330));
        animator = new TableAnimator(layer, game, new ClientSettings(), true, true);
        SeatInfo seats = game.getSeatInfo();
        Seat first = seats.getPot(2);
        Seat second = seats.getPot(5);
        TableChips table = seats.getTable();

        event(new QrClosure9());
        event(new StartGameEvent());
        seats.setSeatNumber(Integer.valueOf(5));
        event(new QrClosure12());
        for (int k = 0; k < 2; k++) {
            // Each round adds one card to both seats' pending events before a DealEvent naming
            // seats 2 and 5 with count k.
            first.getPendingEvents().add(new Card(1, 10 + k));
            second.getPendingEvents().add(new Card(2, 3 + k));
            DealEvent deal = new DealEvent();
            deal.cardSeats = new int[] {2, 5};
            deal.count = k;
            deal.flag = true;
            // tryProcess is expected to report an animation exactly when the engine is enabled,
            // for the deal as for the bet and the flop.
            assertEquals(animated, event(deal));
        }
        first.setBet(0, Amount2.HUNDRED);
        ActionEvent2 bet = new ActionEvent2();
        bet.action = new PlayerAction(4);
        bet.seat = 2;
        assertEquals(animated, event(bet));
        // The bet is then moved off seat 2 into the pot before BetEvent, so the state matches what
        // the chips should show.
        first.setBet(0, Amount2.ZERO);
        table.addToPot(Amount2.HUNDRED);
        event(new BetEvent());
        EntryList board = new EntryList();
        board.add(new Card(0, 2));
        board.add(new Card(1, 7));
        board.add(new Card(3, 12));
        table.setViewer(board);
        SeatLeaveEvent flop = new SeatLeaveEvent();
        flop.street = 1;
        assertEquals(animated, event(flop));

        List expected = new ArrayList();
        // Overlay ids: 601 at seat 5's layout position; 300 + seat * 10 + card for hole cards
        // (320, 321, 350, 351); 200 for the pot chips; 100 to 102 for the flop.
        expected.add(place(601, second.getLayoutPosition()));
        for (int k = 0; k < 2; k++) {
            expected.add(place(300 + 2 * 10 + k, first.computePosition(k, false, true)));
            expected.add(place(300 + 5 * 10 + k, second.computePosition(k, false, true)));
        }
        expected.add(place(200, table.getPositionFor(0, chips.createIcon(Amount2.HUNDRED, false))));
        for (int i = 0; i < 3; i++) {
            expected.add(place(100 + i, table.getPositionFor(i, false)));
        }
        // Overlays may still be settling after the callbacks, so their places are polled every 50
        // ms for up to 8 seconds before the final check.
        long end = System.currentTimeMillis() + 8000;
        while (!expected.equals(places(expected)) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(expected, places(expected));
        // Overlay 402, for seat 2, is expected hidden at the end.
        assertFalse(animator.getCard(400 + 2).isVisible());
        // The third flop overlay has to show the icon of the third board card; the two icons are
        // compared by toString.
        assertEquals(cards.getIconFor(board.get(2)).toString(), animator.getCard(102).getIcon().toString());
    }

    /** The event; the next one comes once its animation has run, as the table paces them. */
    private boolean event(SerializableMessage event) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        boolean animated = animator.tryProcess(event, chips, cards, new Runnable() {
            public void run() {
                done.countDown();
            }
        });
        // When nothing is animated the callback need not run, and the short-circuit skips the
        // wait. Otherwise the callback has to run within 5 seconds.
        assertTrue(!animated || done.await(5, TimeUnit.SECONDS));
        return animated;
    }

    private String place(int id, Point at) {
        return id + " visible at " + at.x + "," + at.y;
    }

    /** Where the overlays of the expected places are now. */
    private List places(List expected) {
        List now = new ArrayList();
        for (int i = 0; i < expected.size(); i++) {
            // The id is the first word of each expected entry. A hidden overlay is listed as "id
            // hidden", so it can never match a "visible at" entry.
            int id = Integer.parseInt(((String) expected.get(i)).split(" ")[0]);
            ComponentOverlay overlay = animator.getCard(id);
            Point at = overlay.getLocation();
            now.add(overlay.isVisible() ? place(id, at) : id + " hidden");
        }
        return now;
    }
}
