/*
 * Adds one Amount2 payload to the SelectionItem's fields; the stream carries the superclass's
 * fields first and the payload after them.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Betting module type 2: a selection with one fixed amount (the payload).
 */
public class StreamedRecord extends SelectionItem {

	private Amount2 payload;

	public boolean equals(Object obj) {
		if (obj instanceof StreamedRecord) {
			return ((StreamedRecord) obj).payload.equals(payload) && super.equals(obj);
		}
		return false;
	}

	public int getType() {
		return 2;
	}

	public Amount2 getPayload() {
		return payload;
	}

	/**
	 * Must mirror writeTo's order, base fields then payload, or the payload would be read from the
	 * wrong bytes.
	 */
	public void readFrom(DataInputStream in) throws IOException {
		super.readFrom(in);
		payload = new Amount2(in);
	}

	public String toString() {
		return super.toString() + "(" + payload + ")";
	}

	public void writeTo(DataOutputStream out) throws IOException {
		super.writeTo(out);
		payload.write(out);
	}
}
