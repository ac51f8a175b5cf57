/*
 * Pairs a byte type with a raw payload and formats them for display.
 */
package app.ui;

public class Token {
	private byte type;
	private byte[] payload;

	public Token(byte t, byte[] data) {
		type = t;
		payload = data;
	}

	public byte getType() {
		return type;
	}

	public byte[] getPayload() {
		return payload;
	}

	@Override
	public String toString() {
		// Masking with 0xff prints negative bytes as unsigned hex, so (byte) -1 shows as ff.
		return "Token 0x" + Integer.toHexString(type & 0xff) + (payload==null?"":" [size " + payload.length + "]");
	}

	public static String describeToken(byte t) {
		return "Token 0x" + Integer.toHexString(t & 0xff);
	}

}
