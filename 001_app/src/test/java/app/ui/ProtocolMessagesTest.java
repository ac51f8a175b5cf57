package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Hashtable;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Checks that each registered family makes the class of each id, and that every message survives
 * write, read and write again byte for byte.
 */
public class ProtocolMessagesTest {
    // one prototype per message family, registered as an opened target would register them
    private static final ItemSource[] FAMILIES = { new ViewSeatEvent(), new QrClosure3(), new FlagEvent(),
            new BuyChipsReply(), new OpenTournamentEvent(), new SentinelMessage(), new TableRequest2() {
                public int getTypeId() { return 0; }
                public void readFrom(DataInputStream in) {}
                public void writeTo(DataOutputStream out) {}
            }, new ServerReply() {
                public int getTypeId() { return 0; }
                public void readFrom(DataInputStream in) {}
                public void writeTo(DataOutputStream out) {}
            }, new ServerRequest() {
                public int getTypeId() { return 0; }
                public void readFrom(DataInputStream in) {}
                public void writeTo(DataOutputStream out) {}
            } };

    @BeforeClass
    public static void registerFamilies() {
        for (int i = 0; i < FAMILIES.length; i++) {
            // The registry is a shared instance, so these registrations stay for the rest of the
            // JVM.
            ProtocolRegistry.getInstance().register(FAMILIES[i]);
        }
    }

    @Test
    public void everyFactoryMakesTheClassOfTheIdAskedFor() {
        int made = 0;
        for (int i = 0; i < FAMILIES.length; i++) {
            // Ids run from getItemCount() up to and including getCapacity(). Ids with no message
            // give null and are skipped.
            for (int id = FAMILIES[i].getItemCount(); id <= FAMILIES[i].getCapacity(); id++) {
                SerializableMessage msg = FAMILIES[i].getItem(id);
                if (msg != null) {
                    assertEquals(msg.getClass().getName(), id, msg.getTypeId());
                    made++;
                }
            }
        }
        // The total over all families. Adding or dropping a message type changes it.
        assertEquals(140, made);
    }

    @Test
    public void lobbyEventsRepliesAndRequestsReadBackTheSame() throws Exception {
        // Field names must match the public fields exactly, or getField throws
        // NoSuchFieldException.
        assertEquals(7, field(roundTrip(make(FAMILIES[0], 1002, new Object[] { "tableId", 7 })), "tableId"));
        roundTrip(make(FAMILIES[0], 1012, new Object[] { "account", "joe", "balance",
                new Money(AccountType.REAL, Amount2.ofCents(1050)), "available", new Money(AccountType.VIP, Amount2.ofCents(5)) }));
        ViewSeatEvent seat = new ViewSeatEvent();
        seat.seat = tableSetup();
        // Two calls to tableSetup() build distinct objects, so this depends on NamedValue
        // equality.
        assertEquals(tableSetup(), ((ViewSeatEvent) roundTrip(seat)).getSeat());

        // FAMILIES[7] is the ServerReply family and FAMILIES[8] the ServerRequest family.
        roundTrip(make(FAMILIES[7], 9105, new Object[] { "first", 3, "second", 4 }));
        TableDetails details = new TableDetails();
        details.setName("Table 7");
        details.setSeats(new SeatInfo4[] { new SeatInfo4(0, 0), new SeatInfo4(1, 2, new PlayerIdentity("joe", "u", null, "h"),
                Amount2.ofCents(2500), SeatPosition.EMPTY, true, false, true, 15) });
        // The null entry checks that an absent first name survives the round trip.
        details.setFirstNames(new String[] { "a", null });
        details.setConnectionInfo(new ConnectionInfo(stream(new byte[] { 0, 0, 0, 9, 1, 0, 1, 'x', 0, 0, 0, 5, 0, 0, 0, 6 })));
        roundTrip(make(FAMILIES[7], 9102, new Object[] { "details", details }));
        roundTrip(FAMILIES[8].getItem(9007));
    }

    @Test
    public void tableRequestsRepliesAndEventsReadBackTheSame() throws Exception {
        roundTrip(make(FAMILIES[6], 2001, new Object[] { "seat", 3, "action", 5 }));
        assertEquals("hi all", ((ChatRequest) roundTrip(new ChatRequest("hi all"))).text);
        BuyChipsResultReply bought = new BuyChipsResultReply();
        bought.chipCount = 200;
        bought.balance = 800;
        assertEquals(800, ((BuyChipsResultReply) roundTrip(bought)).balance);
        PlayerAction raise = new PlayerAction(PlayerAction.RAISE, Amount2.ofCents(450));
        assertEquals(raise, ((GetActionReply) roundTrip(new GetActionReply(raise))).action);
        ReclaimSeatReply reclaimed = new ReclaimSeatReply();
        reclaimed.reclaimed = true;
        assertTrue(((ReclaimSeatReply) roundTrip(reclaimed)).reclaimed);
        SitDownRequest sit = (SitDownRequest) roundTrip(new SitDownRequest(4, Amount2.ofCents(20000)));
        assertEquals(Amount2.ofCents(20000), sit.buyIn);
        assertEquals(JoinResult.FAILED_INSUFFICIENT_FUNDS, ((SeatReply) roundTrip(new SeatReply(JoinResult.FAILED_INSUFFICIENT_FUNDS))).result);
        QrClosure ping = new QrClosure();
        ping.count = 4;
        assertEquals(4, ((QrClosure) roundTrip(ping)).count);
    }

    @Test
    public void everyTableEventReadsBackTheSame() throws Exception {
        int sent = 0;
        for (int id = FAMILIES[1].getItemCount(); id <= FAMILIES[1].getCapacity(); id++) {
            SerializableMessage event = FAMILIES[1].getItem(id);
            if (event != null) {
                // getFields() returns only public fields, inherited ones included. Statics are
                // skipped because setting one would change it class-wide. A field type with no
                // sample makes sample() throw, naming the type.
                Field[] fields = event.getClass().getFields();
                for (int i = 0; i < fields.length; i++) {
                    if (!Modifier.isStatic(fields[i].getModifiers())) {
                        fields[i].set(event, sample(fields[i].getType()));
                    }
                }
                roundTrip(event);
                sent++;
            }
        }
        // The number of table events the family makes. It changes with every added or removed
        // event.
        assertEquals(50, sent);
    }

    @Test
    public void tournamentEventsReadBackTheSame() throws Exception {
        assertEquals(5, ((RegisterEvent) roundTrip(new RegisterEvent(5, TableTypeFilter.CASH, "site", true, "pw"))).getSeat());
        assertEquals(3, ((ClientOpenTableMessage) roundTrip(new ClientOpenTableMessage(3, 2))).getTournamentId());
        roundTrip(new OpenTournamentAreaEvent(GameFilter.SIT_AND_GO_FILTER));

        // The tournament view is read from a hand-written stream. Each write must follow
        // readFrom's order and width exactly, because one stray byte shifts every field after it.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.write(new byte[] { 1, 0, 0, 0, 5, 2 }); // update, id 5, version 2
        out.writeUTF("Sunday");
        out.writeLong(1000000L);
        out.writeLong(0L);
        out.writeByte(1); // a note, no fee
        out.writeUTF("note");
        out.writeShort(1); // one player
        out.writeInt(9);
        out.writeUTF("joe");
        out.writeUTF("Berlin");
        out.write(new byte[] { 0, 0, 0, 0, 3, 0, 0, 5, -36, 0, 0, 0, 0 }); // table 0, seat 3, 1500 chips, rank 0
        out.writeShort(-1); // schedules left out
        out.writeShort(1); // one prize: 100 and a ticket to tournament 12
        out.writeBoolean(false);
        // Money writes itself, so its encoding is not restated here.
        new Money(AccountType.REAL, Amount2.ofCents(10000)).write(out);
        out.writeByte(1);
        out.writeInt(12);
        out.writeByte(2);
        new Money(AccountType.REAL, Amount2.ofCents(0)).write(out);
        out.writeUTF("Final");
        out.writeLong(2000000L);
        out.write(new byte[] { 0, 0, 0, 0, 0 }); // rules, no purchases, no entries
        new Money(AccountType.VIP, Amount2.ofCents(300)).write(out);
        ViewTournamentEvent view = new ViewTournamentEvent();
        view.readFrom(stream(bytes.toByteArray()));
        // The single prize written above must survive the round trip.
        assertEquals(1, ((ViewTournamentEvent) roundTrip(view)).getPrizes().size());
    }

    @Test
    public void bettingOptionsReadBackWithTheirModules() throws IOException {
        // Both tables are indexed by module type - 1. After the four header bytes come
        // amounts[type - 1] amounts. For example, type 3 writes four amounts of 300 to 303 cents,
        // then a boolean, which only types 3 and 4 carry.
        Class[] modules = { SelectionItem.class, StreamedRecord.class, MatchRecord.class, BettingState.class, BlindSchedule.class };
        int[] amounts = { 0, 1, 4, 6, 5 };
        for (int type = 1; type <= 5; type++) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.write(new byte[] { 6, 6, (byte) type, 1 }); // option, action, module type, selection
            for (int i = 0; i < amounts[type - 1]; i++) {
                Amount2.ofCents(100 * type + i).write(out);
            }
            if (type == 3 || type == 4) {
                out.writeBoolean(true);
            }
            PlayerAction2 option = new PlayerAction2();
            option.read(stream(bytes.toByteArray()));
            assertSame(modules[type - 1], option.getMod().getClass());
            ByteArrayOutputStream again = new ByteArrayOutputStream();
            option.write(new DataOutputStream(again));
            // Writing must give back exactly the bytes read, and a second read must then equal the
            // first.
            assertArrayEquals(bytes.toByteArray(), again.toByteArray());
            PlayerAction2 copy = new PlayerAction2();
            copy.read(stream(again.toByteArray()));
            assertEquals(option, copy);
        }
    }

    @Test
    public void unknownTypeIdRaisesTheCodecError() {
        // None of these ids is registered (the last is 315016), so each must be refused with its
        // id named.
        int[] ids = { 5555, 1013, 314016 + 1000 };
        for (int i = 0; i < ids.length; i++) {
            // The first byte and the id at offset 5 are the only non-zero bytes of the packet.
            byte[] packet = new byte[9];
            packet[0] = (byte) 0xe7;
            PacketCodec.writeInt(packet, 5, ids[i]);
            try {
                PacketCodec.unmarshalMessage(packet);
                fail("decoded unknown type " + ids[i]);
            } catch (ProtocolException expected) {
                assertTrue(expected.getMessage(), expected.getMessage().contains("Unknown message type: " + ids[i]));
            }
        }
    }

    // writes the message as the transport sends its kind (event, request or reply), reads it back, writes it again
    private static SerializableMessage roundTrip(SerializableMessage msg) throws Exception {
        // Replies and value holders carry a longer header, so their type id sits at offset 9
        // instead of 5.
        boolean headed = msg instanceof Reply || msg instanceof AbstractValueHolder;
        byte[] packet = pack(msg);
        assertEquals(msg.getTypeId(), PacketCodec.readInt(packet, headed ? 9 : 5));
        SerializableMessage back = msg instanceof Reply ? PacketCodec.unmarshalResponse(packet)
                : headed ? PacketCodec.unmarshalRequest(packet) : PacketCodec.unmarshalMessage(packet);
        assertSame(msg.getClass(), back.getClass());
        // The packet is packed again and compared whole, so any field the read drops or alters
        // fails here.
        assertArrayEquals(msg.toString(), packet, pack(back));
        return back;
    }

    private static byte[] pack(SerializableMessage msg) throws Exception {
        // Value holders are checked before Reply, so a value holder is always packed as a request.
        if (msg instanceof AbstractValueHolder) {
            return PacketCodec.marshalRequest((AbstractValueHolder) msg, 7, 42);
        }
        if (!(msg instanceof Reply)) {
            return PacketCodec.marshalPacket(msg, 7);
        }
        return PacketCodec.marshalReply((Reply) msg, 7, 42);
    }

    // a factory's message (most are anonymous classes with public fields) with the given fields set
    private static SerializableMessage make(ItemSource family, int id, Object[] fields) throws Exception {
        SerializableMessage msg = family.getItem(id);
        // The array alternates name and value. An odd length throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < fields.length; i += 2) {
            msg.getClass().getField((String) fields[i]).set(msg, fields[i + 1]);
        }
        return msg;
    }

    private static Object field(SerializableMessage msg, String name) throws Exception {
        return msg.getClass().getField(name).get(msg);
    }

    // a value of each field type the table events carry, none of them a default
    private static Object sample(Class type) throws IOException {
        SeatInfo4 seat = new SeatInfo4(2, 2, new PlayerIdentity("joe", "u", "c", "h"), Amount2.ofCents(900), SeatPosition.EMPTY,
                true, true, false, 20);
        EntryList cards = new EntryList();
        cards.add(new Card(1, 12));
        Hashtable properties = new Hashtable();
        properties.put("currentgameid", "77");
        properties.put("dealer", new Integer(3));
        PlayerAction2 fold = new PlayerAction2(); // a pre-select check box: fold, selection 2
        fold.read(stream(new byte[] { 2, 2, 1, 2 }));
        SeatInfo2 deal = new SeatInfo2();
        deal.seats = new SeatInfo4[] { seat };
        deal.timeLimit = 30;
        Object[] samples = { SeatInfo2.class, deal, PlayerAction2[].class, new PlayerAction2[] { fold }, int.class, new Integer(3), boolean.class, Boolean.TRUE, String.class, "hello",
                Amount2.class, Amount2.ofCents(150), int[].class, new int[] { 2, 5 },
                Amount2[].class, new Amount2[] { Amount2.ofCents(100), Amount2.ofCents(12345) }, Card.class, new Card(3, 0),
                Card[].class, new Card[] { new Card(2, 9), new Card(0, 4) }, EntryList.class, cards, SeatInfo4.class, seat,
                SeatInfo4[].class, new SeatInfo4[] { new SeatInfo4(0, 0), seat }, PlayerAction.class, new PlayerAction(5, Amount2.ofCents(200)),
                Hashtable.class, properties, StyledText.class, new StyledText("hi", MessageStyle.PLAYER), NamedValue.class, tableSetup(),
                TableMessage.class, new TableMessage(stream(new byte[] { 0, 1, 0, 0, 0, 1, 0, 2, 'h', 'i', 0, 6, 'D', 'i', 'a', 'l', 'o', 'g',
                        0, 0, 0, 12, 0, 0, 0, 1, -1, -1, -1, -1, 2, 0, 0, 0, 5, 0, 0, 0, 0, 0, 0, 0, 9 })) };
        // Lookup is by class identity. A field typed as a subclass, or as a boxed type where int
        // is declared, finds no sample.
        for (int i = 0; i < samples.length; i += 2) {
            if (samples[i] == type) {
                return samples[i + 1];
            }
        }
        throw new IllegalArgumentException("no sample for " + type);
    }

    /**
     * Builds a setup of id 7, its name, one slot and a trailing byte, read through NamedValue's
     * stream constructor.
     */
    private static NamedValue tableSetup() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(7);
        out.writeUTF("Table 7");
        new TableSlot(1, 1, 5, Amount2.ofCents(200), Amount2.ZERO, 8).writeTo(out);
        out.writeByte(2);
        return new NamedValue(stream(bytes.toByteArray()));
    }

    private static DataInputStream stream(byte[] bytes) {
        return new DataInputStream(new ByteArrayInputStream(bytes));
    }
}
