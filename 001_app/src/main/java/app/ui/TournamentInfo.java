/*
 * Holds one tournament's listing data. It reads and writes that data on a data stream and builds
 * display text for status, start time and entry count. The inherited seat, chips and status come
 * first on the wire, and a seat value of 1 ends the record after them. The inherited chips field
 * serves as the tournament id. copyFrom assigns references, so afterwards the two objects share
 * the same fee, date, money and name-filter objects.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

public class TournamentInfo extends SeatInfo3 implements Cloneable {
	private TournamentType kind;
	private int capacity;
	private String name = "";
	private EntryFee buyIn;
	private EntryFee rebuyCost;
	private int quantity;
	private int tableSize;
	private int rank;
	private Date startTime;
	private int status2;
	private int playerCount;
	private int maxPlayers;
	private Money structure;
	private boolean registered;
	private boolean open;

	public Object clone() {

		try {
			// The checked CloneNotSupportedException is rethrown as a RuntimeException that
			// carries only its text.
			return super.clone();
		} catch (CloneNotSupportedException ex) {
			throw new RuntimeException(ex.toString());
		}
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof TournamentInfo)) return false;
		TournamentInfo that = (TournamentInfo) obj;

		// The start time, fees, structure and player count as equal when both are null. name is
		// dereferenced directly and relies on its non-null initial empty string.
		return chips == that.chips && status == that.status && kind == that.kind && capacity == that.capacity && (startTime == null ? that.startTime == null : startTime.equals(that.startTime)) && status2 == that.status2 && name.equals(that.name) && tableSize == that.tableSize && rank == that.rank && (buyIn == null ? that.buyIn == null : buyIn.equals(that.buyIn)) && (rebuyCost == null ? that.rebuyCost == null : rebuyCost.equals(that.rebuyCost)) && playerCount == that.playerCount && maxPlayers == that.maxPlayers && quantity == that.quantity && (structure == null ? that.structure == null : structure.equals(that.structure)) && registered == that.registered && open == that.open && (player == null ? that.player == null : player.equals(that.player));
	}

	public TournamentType getKind() {
		return kind;
	}

	public int getCapacity() {
		return capacity;
	}

	public EntryFee getBuyIn() {
		return buyIn;
	}

	public EntryFee getRebuyCost() {
		return rebuyCost;
	}

	public String getName() {
		return name;
	}

	public int getTableSize() {
		return tableSize;
	}

	public int getRank() {
		return rank;
	}

	public int getMaxPlayers() {
		return maxPlayers;
	}

	public boolean isOpen() {
		return open;
	}

	public String getQuantityText() {
		// -1 means unlimited and shows "Unlim.", and 0 shows blank. Any other value prints as is,
		// so 3 gives "3".
		if (quantity == -1) return "Unlim.";
		if (quantity == 0) return "";
		return quantity + "";
	}

	public int getPlayerCount() {
		return playerCount;
	}

	public Money getStructure() {
		return structure;
	}

	public boolean isRegistered() {
		return registered;
	}

	public Date getStartTime() {
		return startTime;
	}

	public String getStartTimeText() {
		// && binds tighter than ||, so the status 0 check applies only to sit-and-go tournaments.
		// The far-future date shows "When full" for every kind. The start time must be non-null
		// here.
		if (getStartTime().equals(GameStatus.FAR_FUTURE_DATE) || kind == TournamentType.SIT_AND_GO && status2 == 0) {
			return "When full";
		}
		return DateFormats.formatShortDateTime(getStartTime());
	}

	public int getStatus2() {
		return status2;
	}

	public String getStatusText() {
		// Statuses 0, 1 and 3 show start-time text; every other status shows its name from
		// GameStatus.
		if (status2 == 0 || status2 == 1 || status2 == 3) return getStartTimeText();
		return GameStatus.getStatusName(status2);
	}

	public int getTournamentId() {
		return chips;
	}

	public void read(DataInputStream in) throws IOException {
		// Fields must be read in exactly the order write sends them.
		seat = in.readUnsignedByte();
		chips = in.readInt();
		status = in.readByte();
		// For seat 1 the record ends here, and every other field keeps whatever it held before.
		if (seat == 1) return;
		kind = TournamentType.read(in);
		capacity = in.readUnsignedShort();
		name = in.readUTF();
		buyIn = new EntryFee(in);
		// A boolean flag comes before the optional rebuy fee. When the flag is false, rebuyCost is
		// left unchanged.
		boolean hasRebuy = in.readBoolean();
		if (hasRebuy) rebuyCost = new EntryFee(in);
		// Signed read, so the unlimited marker -1 round-trips.
		quantity = in.readShort();
		tableSize = in.readUnsignedByte();
		rank = in.readUnsignedByte();
		startTime = DataStreamUtil.readDate(in);
		status2 = in.readUnsignedByte();
		// Counts are sent as 16 bits and read unsigned, so values 0 to 65535 survive the round
		// trip.
		playerCount = in.readUnsignedShort();
		maxPlayers = in.readUnsignedShort();
		structure = new Money(in);
		registered = DataStreamUtil.readBoolean(in);
		open = DataStreamUtil.readBoolean(in);
		player = new NameFilter(in);
	}

	public String toString() {
		return "[" + seat + " " + chips + " " + status + " " + kind + " " + capacity + " " + startTime + " " + status2 + " " + name + " " + buyIn + " " + rebuyCost + " " + playerCount + " " + maxPlayers + " " + structure + " " + registered + "]";
	}

	public void copyFrom(TournamentInfo that) {
		// Plain field-by-field assignment. Object fields are shared, not duplicated.
		this.seat = that.seat;
		this.chips = that.chips;
		this.status = that.status;
		this.kind = that.kind;
		this.capacity = that.capacity;
		this.name = that.name;
		this.buyIn = that.buyIn;
		this.rebuyCost = that.rebuyCost;
		this.tableSize = that.tableSize;
		this.rank = that.rank;
		this.startTime = that.startTime;
		this.status2 = that.status2;
		this.playerCount = that.playerCount;
		this.maxPlayers = that.maxPlayers;
		this.quantity = that.quantity;
		this.structure = that.structure;
		this.registered = that.registered;
		this.open = that.open;
		this.player = that.player;
	}

	public void write(DataOutputStream out) throws IOException {
		// Mirrors read field for field. In a full record, kind, buyIn, structure and player must
		// be non-null; a null rebuyCost is sent as a false flag.
		out.writeByte(seat);
		out.writeInt(chips);
		out.writeByte(status);
		if (seat == 1) return;
		kind.writeTo(out);
		out.writeShort(capacity);
		out.writeUTF(name);
		buyIn.write(out);
		if (rebuyCost == null) out.writeBoolean(false);
		else {
			out.writeBoolean(true);
			rebuyCost.write(out);
		}
		out.writeShort(quantity);
		out.writeByte(tableSize);
		out.writeByte(rank);
		DataStreamUtil.writeDate(out, startTime);
		out.writeByte(status2);
		out.writeShort(playerCount);
		out.writeShort(maxPlayers);
		structure.write(out);
		DataStreamUtil.writeBoolean(out, registered);
		DataStreamUtil.writeBoolean(out, open);
		player.write(out);
	}
}
