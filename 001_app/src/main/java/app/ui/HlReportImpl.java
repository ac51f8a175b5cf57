package app.ui;

/**
 * A tournament's table to watch: its number and its name.
 */
public class HlReportImpl {
	private final int id;
	private final String name;

	public HlReportImpl(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
