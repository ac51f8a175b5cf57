package app.ui;

/**
 * An event of the hand-history viewer's model: 0 another hand is selected, 1 the list of hands changed.
 */
public class KeyedValue extends BaseException {
	private final int type;

	public KeyedValue(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
