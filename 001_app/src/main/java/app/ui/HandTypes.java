/*
 * Static helpers that read packed int hand values. Bit 28 marks a value valid, bits 24 to 27 hold
 * the type with 15 meaning unknown, and a reduced type code maps onto the full one.
 */
package app.ui;

public class HandTypes {
	public static int getHandType(int handValue) {
		// For example, 0x13000000 masks to 0x3000000 and shifts to type 3, so the result is always
		// 0 to 15.
		return (handValue & 0xF000000) >> 24;
	}

	public static boolean isValid(int handValue) {
		if (handValue == -1) {
			return false;
		}
		return (handValue & 0x10000000) != 0;
	}

	public static boolean hasKnownType(int handValue) {
		if (isValid(handValue)) {
			return getHandType(handValue) != 15;
		}
		return false;
	}

	public static int mapReducedHandType(int source) {
		switch (source) {
		case 0:
			return 0;
		case 1:
			return 1;
		case 2:
			return 4;
		case 3:
			return 5;
		case 4:
			return 6;
		case 5:
			return 8;
		case 6:
			return 7;
		case 7:
			return 9;
		case 8:
			return 10;
		}

		throw new IllegalArgumentException("Undefined reduced hand type" + source);
	}
}
