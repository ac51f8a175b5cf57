/*
 * Defines seven fixed message styles, each with a description and a numeric code equal to its
 * position in the value table, so fromCode and getCode round-trip.
 */
package app.ui;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MessageStyle extends IndexedItem {
	public static final MessageStyle OBSERVER = new MessageStyle("OBSERVER", 0);
	public static final MessageStyle PLAYER = new MessageStyle("PLAYER", 1);
	public static final MessageStyle SYSTEM = new MessageStyle("SYSTEM", 2);
	public static final MessageStyle IMPORTANT = new MessageStyle("IMPORTANT", 3);
	public static final MessageStyle ITALIC = new MessageStyle("ITALIC", 4);
	public static final MessageStyle NORMAL = new MessageStyle("NORMAL", 5);
	public static final MessageStyle CUSTOM = new MessageStyle("CUSTOM", 6);

	private static final MessageStyle[] VALUES = {
		OBSERVER,
		PLAYER,
		SYSTEM,
		IMPORTANT,
		ITALIC,
		NORMAL,
		CUSTOM
	};

	/**
	 * Read-only view over the array, returned by getList for every style.
	 */
	public static final List VALUE_LIST = Collections.unmodifiableList(Arrays.asList(VALUES));

	private int code;

	public MessageStyle(String description, int code) {
		super(description);
		this.code = code;
	}

	public final List getList() {
		return VALUE_LIST;
	}

	/**
	 * Indexes the table directly: code 2 gives SYSTEM, and any code outside 0..6 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static MessageStyle fromCode(int code) {
		return VALUES[code];
	}

	public int getCode() {
		return code;
	}
}
