/*
 * A named enum entry that also carries a fixed integer score.
 */
package app.ui;

public class IndexedText extends NamedEnum  {
	private final int score;

	public IndexedText(String text, int value) {
		super(text);
		score = value;
	}

	public int getScore() {
		return score;
	}
}
