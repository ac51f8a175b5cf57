package app.ui;

/**
 * The number of a tournament's table that the player asks the server to open.
 */
public class CodeName {
	private final int code;

	public CodeName(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
