package app.ui;

/**
 * One place of a tournament's results: the place, its player's name and location, the prize.
 */
public class ResultRow {
	public final int position;
	public final String name;
	public final String player;
	public final int filterValue;
	public final PendingActions score;

	public ResultRow(int position, String name, String player, PendingActions score) {
		this.position = position;
		this.name = name;
		this.player = player;
		this.filterValue = position;
		this.score = score;
	}
}
