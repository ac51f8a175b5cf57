/*
 * Holds one tournament view message, either initial or update, and converts it to and from a
 * binary data stream. readFrom and writeTo walk the same field order. That order is: the header
 * values, a presence mask for the optional note, fee and extra flag, five counted lists with the
 * rules value between the third and fourth, and then a Money value. A count of -1 marks an omitted
 * list, and only kind 1 messages record which lists were present through the has* flags. toString
 * summarizes the kind, the id and the list sizes.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class ViewTournamentEvent extends TournamentEvent implements EventMarker {
    /**
     * Read as an unsigned byte. toString reports 0 as INITIAL and anything else as UPDATE, and
     * only kind 1 can set the has* flags.
     */
    private int kind;
    private int id;
    private int version;
    private String title = null;
    private Date startDate;
    private Date endDate;
    private String note;
    private EntryFee fee;
    /**
     * Each has* flag is true only for a kind 1 message whose list came with a count. On write, a
     * false flag in a kind 1 message becomes a count of -1.
     */
    private boolean playersFlag = false;
    private boolean schedulesFlag = false;
    private boolean prizesFlag = false;
    private boolean purchasesFlag = false;
    private boolean entriesFlag = false;
    private List players = null;
    private List schedules = null;
    private List prizes = null;
    private List purchases = null;
    private List entries = null;
    private DecimalDisplayMode rules = null;
    private Money extra = null;
    private boolean extraFlag = false;
    /**
     * These are the bits of the presence byte: note 1, fee 2, extra 4. For example, a note and the
     * extra flag with no fee give mask 5.
     */
    private int noteBit = 0x1;
    private int feeBit = 0x2;
    private int extraBit = 0x4;

    /**
     * The lists start empty, but rules and extra stay null until readFrom sets them, and writeTo
     * calls methods on both.
     */
    public ViewTournamentEvent() {
        super();
        players = new ArrayList();
        schedules = new ArrayList();
        prizes = new ArrayList();
        purchases = new ArrayList();
        entries = new ArrayList();
    }


    public String getTitle() {
        return title;
    }

    @Override
    public int getTypeId() {
        return 314533;
    }

    public String getNote() {
        return note;
    }

    public EntryFee getFee() {
        return fee;
    }

    public int getKind() {
        return kind;
    }

    public Date getEndDate() {
        return endDate;
    }

    public List getPlayers() {
        return players;
    }

    public List getPrizes() {
        return prizes;
    }

    public Money getExtra() {
        return extra;
    }

    public DecimalDisplayMode getRules() {
        return rules;
    }

    public Iterator iterator() {
        return entries.iterator();
    }

    public List getPurchases() {
        return purchases;
    }

    public List getSchedules() {
        return schedules;
    }

    public Date getStartDate() {
        return startDate;
    }

    public int getVersion() {
        return version;
    }

    public int getId() {
        return id;
    }

    public boolean hasPlayers() {
        return playersFlag;
    }

    public boolean hasPrizes() {
        return prizesFlag;
    }

    public boolean hasPurchases() {
        return purchasesFlag;
    }

    public boolean hasSchedules() {
        return schedulesFlag;
    }

    public boolean hasEntries() {
        return entriesFlag;
    }

    public boolean isExtra() {
        return extraFlag;
    }

    @Override
    public void readFrom(DataInputStream in) throws IOException {
        kind = in.readUnsignedByte();
        id = in.readInt();
        version = in.readUnsignedByte();
        title = DataStreamUtil.readNullableString(in);
        startDate = DataStreamUtil.readDate(in);
        endDate = DataStreamUtil.readDate(in);
        int mask = in.readUnsignedByte();
        // The note and the fee are present in the stream only when their mask bit is set.
        note = (mask & noteBit) == 0 ? null : in.readUTF();
        fee = (mask & feeBit) == 0 ? null : new EntryFee(in);
        // Only the flag comes from the mask; the extra Money value itself is read at the end in
        // every case.
        extraFlag = (mask & extraBit) != 0;
        players = new ArrayList();
        schedules = new ArrayList();
        prizes = new ArrayList();

        // a count of -1 marks a list that was left out of the message
        short nx = in.readShort();
        if (nx == -1) playersFlag = false;
        else {
            // For kinds other than 1 the list is still read, but its flag stays false.
            playersFlag = kind == 1;
            for (int i = 0; i < nx; i++) {
                TournamentPlayer tmpl = new TournamentPlayer();
                tmpl.readFrom(in);
                players.add(tmpl);
            }
        }
        nx = in.readShort();
        if (nx == -1) schedulesFlag = false;
        else {
            schedulesFlag = kind == 1;
            for (int i = 0; i < nx; i++) {
                ScheduleRecord schedule = new ScheduleRecord();
                schedule.readFrom(in);
                schedules.add(schedule);
            }
        }
        nx = in.readShort();
        if (nx == -1) prizesFlag = false;
        else {
            prizesFlag = kind == 1;
            for (int i = 0; i < nx; i++) {
                PendingActions prize = new PendingActions(in);
                prizes.add(prize);
            }
        }
        // The rules value sits between the prize and purchase lists in the stream.
        rules = DecimalDisplayMode.readFrom(in);

        nx = in.readShort();
        if (nx == -1) purchasesFlag = false;
        else {
            purchasesFlag = kind == 1;
            for (int i = 0; i < nx; i++) {
                GameSettings purchase = new GameSettings(in);
                purchases.add(purchase);
            }
        }
        nx = in.readShort();
        if (nx == -1) entriesFlag = false;
        else {
            entriesFlag = kind == 1;
            for (int i = 0; i < nx; i++) {
                TournamentEntry tmpl = new TournamentEntry(in);
                entries.add(tmpl);
            }
        }
        extra = new Money(in);
    }

    @Override
    public String toString() {
        // Counts are shown for every list in an initial message and only for flagged lists
        // otherwise; entries are never counted. Example: kind 1, id 7, three players sent and the
        // other lists omitted give "ViewTournamentEvent( UPDATE Id:7, Player count: 3 )".
        boolean inicialFlag = kind == 0;
        StringBuffer sgb = new StringBuffer();
        sgb.append("ViewTournamentEvent( ");
        if (inicialFlag) {
            sgb.append("INITIAL");
        } else {
            sgb.append("UPDATE");
        }
        sgb.append(" Id:");
        sgb.append(id);
        if (inicialFlag || playersFlag) {
            sgb.append(", Player count: ");
            sgb.append(players.size());
        }
        if (inicialFlag || schedulesFlag) {
            sgb.append(", Schedule count: ");
            sgb.append(schedules.size());
        }
        if (inicialFlag || prizesFlag) {
            sgb.append(", Prize count: ");
            sgb.append(prizes.size());
        }
        if (inicialFlag || purchasesFlag) {
            sgb.append(", Purchase count: ");
            sgb.append(purchases.size());
        }
        sgb.append(" )");
        return sgb.toString();
    }

    @Override
    public void writeTo(DataOutputStream dos) throws IOException {
        dos.writeByte(kind);
        dos.writeInt(id);
        // Values from 0 to 255 round-trip through readUnsignedByte.
        dos.writeByte(version);
        DataStreamUtil.writeNullableString(dos, title);
        DataStreamUtil.writeDate(dos, startDate);
        DataStreamUtil.writeDate(dos, endDate);

        // The bits do not overlap, so the sum equals their bitwise OR.
        int mask = (note != null ? noteBit : 0) + (fee != null ? feeBit : 0) +
                (extraFlag ? extraBit : 0);
        dos.writeByte(mask);

        if (note != null) dos.writeUTF(note);

        if (fee != null) fee.write(dos);

        // A kind 1 message without the flag sends -1, so the reader clears the flag. Every other
        // case sends the real count, so messages of any other kind always carry their lists in
        // full.
        if (!playersFlag && (kind == 1)) dos.writeShort(-1);
        else {
            dos.writeShort(players.size());
            for (Iterator it = players.iterator(); it.hasNext();) {
                TournamentPlayer player = (TournamentPlayer) it.next();
                player.writeTo(dos);
            }
        }
        if (!schedulesFlag && (kind == 1)) dos.writeShort(-1);
        else {
            dos.writeShort(schedules.size());
            for (Iterator it = schedules.iterator(); it.hasNext();) {
                ScheduleRecord me = (ScheduleRecord) it.next();
                me.writeTo(dos);
            }
        }
        if (!prizesFlag && (kind == 1)) dos.writeShort(-1);
        else {
            dos.writeShort(prizes.size());
            for (Iterator it = prizes.iterator(); it.hasNext();) {
                PendingActions prize = (PendingActions) it.next();
                prize.write(dos);
            }
        }
        // Pairs with DecimalDisplayMode.readFrom at the same position in readFrom.
        rules.writeIndex(dos);
        if (!purchasesFlag && (kind == 1)) dos.writeShort(-1);
        else {
            dos.writeShort(purchases.size());
            for (Iterator it = purchases.iterator(); it.hasNext();) {
                GameSettings purchase = (GameSettings) it.next();
                purchase.write(dos);
            }
        }
        if (!entriesFlag && (kind == 1)) dos.writeShort(-1);
        else {
            dos.writeShort(entries.size());
            for (Iterator it = entries.iterator(); it.hasNext();) {
                TournamentEntry tmpl = (TournamentEntry) it.next();
                tmpl.write(dos);
            }
        }
        // Written whatever extraFlag says, matching the unconditional read at the end of readFrom.
        extra.write(dos);
    }

}
