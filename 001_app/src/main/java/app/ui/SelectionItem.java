/*
 * Serializable item that holds a selection code, sent as one byte after the parent's fields. Items
 * compare by that code alone and render as a short marker.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SelectionItem extends SerializableMessage2 {

	/**
	 * Starts at 1, which renders as "##". Codes 0 to 3 have markers; any other code shows the
	 * fallback text.
	 */
	public int selection = 1;

	public boolean equals(Object obj) {
		if (obj instanceof SelectionItem) {
			SelectionItem that = (SelectionItem) obj;
			return that.selection == selection;
		}
		return false;
	}

	public int getType() {
		return 1;
	}

	public int getSelection() {
		return selection;
	}

	public void readFrom(DataInputStream in) throws IOException {
		super.readFrom(in);
		// readByte is signed, so a stored value above 127 comes back negative and renders as
		// unknown.
		selection = in.readByte();
	}

	public String toString() {
		switch (selection) {
			case 0:
				return "  ";
			case 1:
				return "##";
			case 2:
				return "[ ]";
			case 3:
				return "[x]";
		}
		return "<unknown selection type>";
	}

	public void writeTo(DataOutputStream out) throws IOException {
		super.writeTo(out);
		out.writeByte(selection);
	}
}
