/*
 * Adds five amounts (small blind, big blind, ante, level length and limit) to a selection item.
 * They are sent over a data stream after the parent's fields and compared by value. Their text
 * follows the parent's selection marker.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class BlindSchedule extends SelectionItem {

	private Amount2 smallBlind;
	private Amount2 bigBlind;
	private Amount2 ante;
	private Amount2 levelLength;
	private Amount2 limit;

	public boolean equals(Object obj) {
		if (obj instanceof BlindSchedule) {
			BlindSchedule that = (BlindSchedule) obj;
			// Compares all five amounts first, then the parent's selection through super.equals.
			// Both objects must already hold non-null amounts, for example after readFrom.
			return that.smallBlind.equals(smallBlind) && that.bigBlind.equals(bigBlind) && that.ante.equals(ante) && that.levelLength.equals(levelLength) && that.limit.equals(limit) && super.equals(obj);
		}
		return false;
	}

	public int getType() {
		return 5;
	}

	public Amount2 getSmallBlind() {
		return smallBlind;
	}

	public Amount2 getAnte() {
		return ante;
	}

	public Amount2 getLevelLength() {
		return levelLength;
	}

	public Amount2 getBigBlind() {
		return bigBlind;
	}

	public Amount2 getLimit() {
		return limit;
	}

	public void readFrom(DataInputStream in) throws IOException {
		// The parent's fields come first, then the five amounts in the same order writeTo sends
		// them. Changing either order breaks the other side.
		super.readFrom(in);
		smallBlind = new Amount2(in);
		bigBlind = new Amount2(in);
		ante = new Amount2(in);
		levelLength = new Amount2(in);
		limit = new Amount2(in);
	}

	public String toString() {
		// Only the big blind, ante and level length appear in the text.
		String blind = "(" + bigBlind + " - " + ante + "/" + levelLength;
		return super.toString() + blind;
	}

	public void writeTo(DataOutputStream out) throws IOException {
		super.writeTo(out);
		smallBlind.write(out);
		bigBlind.write(out);
		ante.write(out);
		levelLength.write(out);
		limit.write(out);
	}
}
