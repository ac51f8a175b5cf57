/*
 * Feeds one scripted hand through an EventDispatcher2 into a DealerChatListener and compares the
 * lines it produces with the expected dealer lines; its view keeps only the titles it is given.
 * Without message buffers the output begins at the first action after the deal. With buffers, the
 * seating, blinds and dealer lines held back before the deal are written out too, in order.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DealerChatTest {
    /**
     * Every title the dealer shows, in order; blank entries separate the groups of lines.
     */
    private final List lines = new ArrayList();
    private final EventDispatcher2 dispatcher = new EventDispatcher2();
    private DealerChatListener dealer;
    private Locale locale;

    @Before
    public void joinTheDealer() throws Exception {
        locale = Locale.getDefault();
        // Fixes the default locale the amounts are formatted under; restored after each test.
        Locale.setDefault(Locale.US);
        NamedValue table = HandEvents.table(7, "Table 7");
        TableViewListener output = new TableViewListener() {
            public void showTitle(String title) { lines.add(title); }
            public void showStatus(String status) {}
            public void showMessage(String message) {}
            public void showPlayerInfo(NamedValue pi) {}
            public void show() {}
            public void hide() {}
        };
        // The hand-reset and hand-end callbacks are stubbed to do nothing.
        dealer = new DealerChatListener(table, output, false) {
            public void resetHand() {}
            public void endHand() {}
        };
        dispatcher.addListener(dealer);
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    // a hand, then the rake
    private void playHand() {
        HandEvents hand = new HandEvents(dispatcher);
        hand.dealTo("77");
        hand.callFlopAndWin();
        BoardChangeEvent rake = new BoardChangeEvent();
        // Ten cents, expected as "Rake: EUR 0.10" after the winner line.
        rake.amount = Amount2.ofCents(10);
        dispatcher.sendEvent(rake);
        dispatcher.sendEvent(new PotBetEvent()); // not a game event: passed over
    }

    @Test
    public void withoutBuffersTheDealerTalksFromTheUsersDealOn() {
        playHand();
        // Only the call, the flop, the win and the rake appear; the seating, blinds and dealer
        // lines sent before them are absent.
        assertEquals(Arrays.asList(new String[] { "", "ann                         Call        (0.50)",
                "", "Flop                        Ks - Td - 2c",
                "", "bob wins:                   EUR 2.00", "Rake:                       EUR 0.10" }), lines);
    }

    @Test
    public void withBuffersTheLinesBeforeTheDealComeFirst() {
        dealer.setPreActionBuffer(new MessageBuffer());
        dealer.setChatBuffer(new MessageBuffer());
        playHand();
        // The buffers add the player list with the table maximum of 8 and both blinds, and place
        // the dealer line ahead of the flop.
        assertEquals(Arrays.asList(new String[] { "", "Players(max 8):",
                "ann                         (EUR 10.00 in seat 1)", "bob                         (EUR 20.00 in seat 2)",
                "", "Small Blind:                ann         (0.50)", "Big Blind:                  bob         (1.00)",
                "", "ann                         Call        (0.50)",
                "", "Dealer:                     ann", "Flop                        Ks - Td - 2c",
                "", "bob wins:                   EUR 2.00", "Rake:                       EUR 0.10" }), lines);
    }
}
