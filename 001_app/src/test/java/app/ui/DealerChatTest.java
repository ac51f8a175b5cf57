package app.ui;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DealerChatTest {
    private final List lines = new ArrayList();
    private final EventDispatcher2 dispatcher = new EventDispatcher2();
    private DealerChatListener dealer;
    private Locale locale;

    @Before
    public void joinTheDealer() throws Exception {
        locale = Locale.getDefault();
        Locale.setDefault(Locale.US);
        // a real-money table (level 1) for eight
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(7);
        out.writeUTF("Table 7");
        new TableSlot(1, 1, 1, Amount2.ZERO, Amount2.ZERO, 8).writeTo(out);
        out.writeByte(0);
        NamedValue table = new NamedValue(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        TableViewListener output = new TableViewListener() {
            public void showTitle(String title) { lines.add(title); }
            public void showStatus(String status) {}
            public void showMessage(String message) {}
            public void showPlayerInfo(NamedValue pi) {}
            public void show() {}
            public void hide() {}
        };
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

    // ann deals, blinds, the user's card, ann calls, the flop, bob wins the pot, the rake
    private void playHand() {
        seat(0, "ann", 1000);
        seat(1, "bob", 2000);
        PropertiesEvent start = new PropertiesEvent();
        start.properties = new Hashtable();
        start.properties.put("currentgameid", "77");
        start.properties.put("dealer", Integer.valueOf(0));
        dispatcher.sendEvent(start);
        action(0, 7, 50);
        action(1, 8, 100);
        ActiveCardEvent own = new ActiveCardEvent();
        own.card = new Card(0, 0);
        dispatcher.sendEvent(own);
        action(0, 4, 50);
        SeatLeaveEvent flop = new SeatLeaveEvent();
        flop.street = 1;
        flop.cards = new EntryList();
        flop.cards.add(new Card(1, 12));
        flop.cards.add(new Card(2, 9));
        flop.cards.add(new Card(3, 1));
        dispatcher.sendEvent(flop);
        SidePotsEvent won = new SidePotsEvent();
        won.actions = new int[] { 1 };
        won.amounts = new Amount2[] { Amount2.ofCents(200) };
        won.handType = -1;
        dispatcher.sendEvent(won);
        BoardChangeEvent rake = new BoardChangeEvent();
        rake.amount = Amount2.ofCents(10);
        dispatcher.sendEvent(rake);
        dispatcher.sendEvent(new PotBetEvent()); // not a game event: passed over
    }

    private void seat(int seatNo, String name, int cents) {
        SeatStatusEvent e = new SeatStatusEvent();
        e.seat = new SeatInfo4(seatNo, 2, new PlayerIdentity(name, name, "", ""), Amount2.ofCents(cents), SeatPosition.EMPTY, true, false, false, 0);
        dispatcher.sendEvent(e);
    }

    private void action(int seatNo, int actionId, int cents) {
        ActionEvent2 e = new ActionEvent2();
        e.seat = seatNo;
        e.action = new PlayerAction(actionId, Amount2.ofCents(cents));
        dispatcher.sendEvent(e);
    }

    @Test
    public void withoutBuffersTheDealerTalksFromTheUsersDealOn() {
        playHand();
        assertEquals(Arrays.asList(new String[] { "", "ann                         Call        (0.50)",
                "", "Flop                        Ks - Td - 2c",
                "", "bob wins:                   EUR 2.00", "Rake:                       EUR 0.10" }), lines);
    }

    @Test
    public void withBuffersTheLinesBeforeTheDealComeFirst() {
        dealer.setPreActionBuffer(new MessageBuffer());
        dealer.setChatBuffer(new MessageBuffer());
        playHand();
        assertEquals(Arrays.asList(new String[] { "", "Players(max 8):",
                "ann                         (EUR 10.00 in seat 1)", "bob                         (EUR 20.00 in seat 2)",
                "", "Small Blind:                ann         (0.50)", "Big Blind:                  bob         (1.00)",
                "", "ann                         Call        (0.50)",
                "", "Dealer:                     ann", "Flop                        Ks - Td - 2c",
                "", "bob wins:                   EUR 2.00", "Rake:                       EUR 0.10" }), lines);
    }
}
