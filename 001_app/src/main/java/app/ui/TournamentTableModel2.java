/*
 * Turns one TournamentInfo into a table row of seven styled cells. Each cell carries display text
 * and its own sort key. setData stores the tournament id as the filter value, then builds the
 * cells in column order with getCellValue and getSizeText, which read the tournament from getItem
 * rather than from the argument. Each cell type compares itself to a peer of the same type through
 * score and can attach items. All cells are coloured by status and bold for registered tournaments
 * in status 0.
 */
package app.ui;

import java.beans.Beans;
import java.util.ArrayList;
import java.util.List;

public class TournamentTableModel2 extends SortableTableModel2 implements Filterable, Constants {

	public TournamentTableModel2() {
	}

	public TournamentTableModel2(Object source) {
		// The source goes to the parent first; the seven cells are then built from it.
		super(source);
		setData(source);
	}

	public boolean matches(Object filter, Object row) {
		// An Integer filter, or a tournament's id, is compared with this row's stored id, and the
		// row argument is not used. For example, filter 42 matches only the model built for
		// tournament 42. Any other filter type never matches.
		if (Beans.isInstanceOf(filter, Integer.class)) {
			return ((Integer) filter).intValue() == filterValue;
		}
		if (Beans.isInstanceOf(filter, TournamentInfo.class)) {
			return ((TournamentInfo) filter).getTournamentId() == filterValue;
		}
		return false;
	}

	public static int getFilterColumn() {
		// Column 1 holds the status or start-time text.
		return 1;
	}

	public String getSizeText() {
		TournamentInfo t = (TournamentInfo) getItem();
		// Status 0 shows the player count, with the maximum in brackets when it is nonzero, for
		// example "5 (9)". Statuses 1 and 11 show only the maximum. Any other status shows count,
		// a localized separator and the maximum.
		if (t.getStatus2() == 0) {
			if (t.getMaxPlayers() == 0) return t.getPlayerCount() + "";
			return t.getPlayerCount() + " (" + t.getMaxPlayers() + ")";
		}
		if (t.getStatus2() == 1 || t.getStatus2() == 11) return t.getMaxPlayers() + "";
		return t.getPlayerCount() + Messages6.getMessage("TournamentRow.18") + t.getMaxPlayers();
	}

	public Object[][] getData() {
		// Returns the shared static column table, not this row's cells.
		return rows;
	}

	public String getCellValue(int columnIndex) {
		String value = "";
		TournamentInfo t = (TournamentInfo) getItem();
		// Index values outside 0 to 6 leave the empty string.
		switch (columnIndex) {
			case 0:
				value = String.valueOf(t.getTournamentId());
				break;

			case 1:
				value = t.getStatusText();
				break;

			case 2:
				value = t.getName();
				break;

			case 3:
				// Table size and rank are combined into one game label formatted with "NL".
				value = HandText.formatGameString(new TableSlot(t.getTableSize(), t.getRank()), "NL");
				break;

			case 4:
				value = t.getBuyIn().describe(PurchaseSide.CLIENT, true);
				break;

			case 5:
				value = getSizeText();
				break;

			case 6:
				value = t.getStructure().getText();
				break;
		}
		return value;
	}

	public void setData(Object source) {
		TournamentInfo t = (TournamentInfo) source;
		// The id is cached first because column 0's sort key uses it.
		this.filterValue = t.getTournamentId();
		setValue(0, new IntRow(t, getCellValue(0), filterValue));
		setValue(1, new TimeRow(t, getCellValue(1)));
		setValue(2, new TextRow(t, getCellValue(2)));
		setValue(3, new SizeRankRow(t, getCellValue(3)));
		setValue(4, new BuyInRow(t, getCellValue(4)));
		// For statuses 1 and 11 the size column sorts by maximum players, which matches the text
		// getSizeText shows for them. Every other status sorts by the current player count.
		if (t.getStatus2() == 1 || t.getStatus2() == 11) {
			setValue(5, new IntRow(t, getCellValue(5), t.getMaxPlayers()));
		} else setValue(5, new IntRow(t, getCellValue(5), t.getPlayerCount()));
		setValue(6, new RankRow(t, getCellValue(6)));
	}

	/**
	 * Seven static entries, one per column in the same order as the cell indexes 0 to 6. Each
	 * starts and ends with localized text.
	 */
	private static final Object[][] rows = {
	{Messages6.getMessage("TournamentRow.0"), defaultOptions, falseValue, zero, new Integer(17), trueValue, trueValue, Messages6.getMessage("TournamentRow.1") },
	{Messages6.getMessage("TournamentRow.2"), defaultOptions, falseValue, two, new Integer(100), trueValue, falseValue, Messages6.getMessage("TournamentRow.3") },
	{Messages6.getMessage("TournamentRow.4"), defaultOptions, falseValue, two, new Integer(160), trueValue, falseValue, Messages6.getMessage("TournamentRow.5") },
	{Messages6.getMessage("TournamentRow.6"), defaultOptions, falseValue, two, new Integer(100), trueValue, trueValue, Messages6.getMessage("TournamentRow.7") },
	{Messages6.getMessage("TournamentRow.8"), defaultOptions, falseValue, four, new Integer(83), trueValue, trueValue, Messages6.getMessage("TournamentRow.9") },
	{Messages6.getMessage("TournamentRow.10"), defaultOptions, falseValue, four, new Integer(70), trueValue, trueValue, Messages6.getMessage("TournamentRow.11") },
	{Messages6.getMessage("TournamentRow.12"), defaultOptions, falseValue, four, new Integer(55), trueValue, trueValue, Messages6.getMessage("TournamentRow.13") } };

	/**
	 * Id of the tournament this row was built from, compared against filters in matches.
	 */
	private int filterValue;

	/**
	 * Sorts by the buy-in cash amount. A free entry gets ViewMode.FOUR as its item; a paid one
	 * gets the class HandEvaluator assigns to its amount.
	 */
	private class BuyInRow extends RowBase implements ValueScorer {

		public final Amount2 sortBuyIn;

		public BuyInRow(TournamentInfo source, Object value) {
			super(source, value);
			this.sortBuyIn = source.getBuyIn().getCashCost().getAmount();
			if (source.getBuyIn().isFree()) {
				addItem(ViewMode.FOUR);
			} else {
				addItem(HandEvaluator.classify(sortBuyIn));
			}
		}

		/**
		 * Ascending comparison of amounts, and equal amounts score 0. The descending flag is not
		 * used.
		 */
		public int score(Object peer, boolean descending) {
			BuyInRow row = (BuyInRow) peer;
			if (sortBuyIn.isLessThan(row.sortBuyIn)) return -1;
			if (sortBuyIn.isGreaterThan(row.sortBuyIn)) return 1;
			return 0;
		}
	}

	/**
	 * Display text and numeric sort key are separate values. For example, text "5 (9)" sorts by 5.
	 */
	private class IntRow extends RowBase implements ValueScorer {

		public final int value;

		public IntRow(TournamentInfo source, Object value, int sortValue) {
			super(source, value);
			this.value = sortValue;
		}

		public int score(Object peer, boolean descending) {
			IntRow row = (IntRow) peer;
			if (value < row.value) return -1;
			if (value > row.value) return 1;
			return 0;
		}
	}

	/**
	 * Attaches the rule for the table-size code and the limit for the rank code, but sorts on
	 * table size alone. Rows of equal size and different rank therefore score 0.
	 */
	private class SizeRankRow extends RowBase implements ValueScorer {

		public final int tableSize;
		public final int rank;

		public SizeRankRow(TournamentInfo source, Object value) {
			super(source, value);
			tableSize = source.getTableSize();
			addItem(HandEvaluator.ruleFromCode(tableSize));
			rank = source.getRank();
			addItem(HandEvaluator.limitFromCode(rank));
		}

		public int score(Object peer, boolean descending) {
			SizeRankRow row = (SizeRankRow) peer;
			if (tableSize < row.tableSize) return -1;
			if (tableSize > row.tableSize) return 1;
			return 0;
		}
	}

	private class TextRow extends RowBase implements ValueScorer {

		public final String text;

		public TextRow(TournamentInfo source, Object value) {
			super(source, value);

			text = source.getName();
		}

		/**
		 * Case-sensitive ordering by tournament name through String.compareTo.
		 */
		public int score(Object peer, boolean descending) {
			TextRow row = (TextRow) peer;
			return text.compareTo(row.text);
		}
	}

	/**
	 * Composite sort key made of start time, then table size, rank, maximum players and buy-in
	 * amount, all ascending.
	 */
	private class TimeRow extends RowBase implements ValueScorer {

		public final long sortTime;
		public final int tableSize;
		public final int rank;
		public final Amount2 sortHand;
		public final int maxPlayers;

		public TimeRow(TournamentInfo source, Object value) {
			super(source, value);
			long time = source.getStartTime().getTime();
			// A start time of exactly 9999999999000 ms sorts as 0, ahead of every positive time.
			if (time == 9999999999000L) time = 0;
			// Status 1 negates the time, so those rows sort before all others and a later start
			// comes first among them. For example, 2000 becomes -2000, which is below -1000.
			if (source.getStatus2() == 1) time = -time;
			this.sortTime = time;
			this.tableSize = source.getTableSize();
			this.rank = source.getRank();

			this.sortHand = source.getBuyIn().getCashCost().getAmount();
			this.maxPlayers = source.getMaxPlayers();
			addItem(StakeLevel.fromValue(source.getStatus2()));
		}

		public int score(Object peer, boolean descending) {
			TimeRow row = (TimeRow) peer;
			if (sortTime > row.sortTime) return 1;
			if (sortTime < row.sortTime) return -1;
			if (tableSize > row.tableSize) return 1;
			if (tableSize < row.tableSize) return -1;
			if (rank > row.rank) return 1;
			if (rank < row.rank) return -1;
			if (maxPlayers > row.maxPlayers) return 1;
			if (maxPlayers < row.maxPlayers) return -1;
			if (sortHand.isGreaterThan(row.sortHand)) return 1;
			if (sortHand.isLessThan(row.sortHand)) return -1;
			return 0;
		}
	}

	/**
	 * Shows the structure's text but sorts by its amount.
	 */
	private class RankRow extends RowBase implements ValueScorer {

		public final Amount2 sortValue;

		public RankRow(TournamentInfo source, Object value) {
			super(source, value);
			this.sortValue = source.getStructure().getAmount();
		}

		public int score(Object peer, boolean descending) {
			RankRow row = (RankRow) peer;
			if (sortValue.isLessThan(row.sortValue)) return -1;
			if (sortValue.isGreaterThan(row.sortValue)) return 1;
			return 0;
		}
	}

	/**
	 * Common cell base: a styled value coloured by the tournament's status, plus a list of items
	 * that subclasses attach.
	 */
	private class RowBase extends StyledValue implements ListSource {

		private List items = new ArrayList();

		public RowBase(TournamentInfo source, Object value) {
			super(value, GameStatus.getStatusColor(source.getStatus2()));
			// Bold only when the player is registered and the status is 0.
			setBold(source.isRegistered() && source.getStatus2() == 0);
		}

		public List getItems() {
			return items;
		}

		public void addItem(Ident item) {
			items.add(item);
		}
	}
}
