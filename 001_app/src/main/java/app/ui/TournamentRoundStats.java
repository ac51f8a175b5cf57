package app.ui;

/**
 * One table of a running tournament: its players, their smallest, largest and total chips, the chip leaders.
 */
public class TournamentRoundStats {
	public int index;
	public int count;
	public int lowest = -1;
	public int highest;
	public int total;
	public String leaders = "";
	public int highestCount;

	public TournamentRoundStats(int index) {
		this.index = index;
	}
}
