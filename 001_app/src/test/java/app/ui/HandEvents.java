/*
 * Builds a table description from a hand-written byte stream and sends a fixed two-player hand
 * through the dispatcher it is given. The tests call dealTo before callFlopAndWin, which continues
 * the hand dealTo starts.
 */
package app.ui;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Hashtable;

/** Test helper: a real-money table for eight, and the events of a hand at it sent to the table's dispatcher. */
class HandEvents {
    /**
     * Shared with the calling test, whose listeners receive every event sent here.
     */
    private final EventDispatcher2 dispatcher;

    HandEvents(EventDispatcher2 dispatcher) {
        this.dispatcher = dispatcher;
    }

    static NamedValue table(int id, String name) throws Exception {
        // The table is serialized with DataOutputStream and parsed back by NamedValue's stream
        // constructor. The write order here (id, UTF name, slot, trailing zero byte) must
        // therefore match what that constructor reads.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(id);
        out.writeUTF(name);
        // The last argument is the seat count of eight, matching the "Players(max 8)" line
        // DealerChatTest expects.
        new TableSlot(1, 1, 1, Amount2.ZERO, Amount2.ZERO, 8).writeTo(out);
        out.writeByte(0);
        return new NamedValue(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
    }

    // ann and bob seated, hand 77 with ann dealing, the blinds and the user's card
    void dealTo(String gameId) {
        // Amounts are in cents: ann brings 10.00 to seat 0 and bob brings 20.00 to seat 1.
        seat(0, "ann", 1000);
        seat(1, "bob", 2000);
        PropertiesEvent start = new PropertiesEvent();
        start.properties = new Hashtable();
        start.properties.put("currentgameid", gameId);
        start.properties.put("dealer", Integer.valueOf(0));
        dispatcher.sendEvent(start);
        // Action ids 7 and 8, at 50 and 100 cents, appear in DealerChatTest's expected lines as
        // the small and big blind.
        action(0, 7, 50);
        action(1, 8, 100);
        ActiveCardEvent own = new ActiveCardEvent();
        // The expected hand history shows this card as "Ah".
        own.card = new Card(0, 0);
        dispatcher.sendEvent(own);
    }

    // ann calls, the flop, bob wins the pot
    void callFlopAndWin() {
        action(0, 4, 50);
        SeatLeaveEvent flop = new SeatLeaveEvent();
        flop.street = 1;
        flop.cards = new EntryList();
        // Street 1 marks the flop; these cards appear as Ks, Td and 2c in the expected lines.
        flop.cards.add(new Card(1, 12));
        flop.cards.add(new Card(2, 9));
        flop.cards.add(new Card(3, 1));
        dispatcher.sendEvent(flop);
        SidePotsEvent won = new SidePotsEvent();
        // Seat 1, bob, wins 200 cents, giving the "bob wins: EUR 2.00" line.
        won.actions = new int[] { 1 };
        won.amounts = new Amount2[] { Amount2.ofCents(200) };
        won.handType = -1;
        dispatcher.sendEvent(won);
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
}
