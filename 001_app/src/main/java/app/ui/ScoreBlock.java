package app.ui;

/**
 * A panel that lays out label/value pairs in a two-column grid.
 */
public class ScoreBlock extends InfoPanel {

	public void addPair(String key, String value) {
		addLine(key, 75, 2);
		addLine(value, 47, 4);
		lineCount++;
	}

	public void printSummary() {
		// Call this after all addPair calls, because the grid is sized to lineCount rows of two
		// columns.
		SpringLayoutUtil.makeCompactGrid(linesPanel, lineCount, 2, 0, 0, 0, 0);
		refresh();
	}
}
