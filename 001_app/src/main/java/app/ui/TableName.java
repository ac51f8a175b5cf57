package app.ui;

/**
 * The table file a hand of the hand history was written to.
 */
public class TableName {
	private final String path;

	public TableName(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}
}
