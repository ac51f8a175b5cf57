/*
 * A table model for one tournament round, backed by a TournamentRoundStats item. addResult folds
 * each result into the item's count, total, lowest, highest and leaders. setData copies those
 * fields into the model's values, and getIcon formats them as display text. getData always returns
 * the same static six-row array, whatever the item holds. Filtering compares Integer values with
 * the round index that setData last stored.
 */
package app.ui;

import java.beans.Beans;

public class TournamentTableModel extends SortableTableModel2 //
		implements Filterable, Constants {
	private static final Object[][] ROWS = {
		{ Messages6.getMessage("TournamentTableRow.0"), "", falseValue, two, new Integer( //$NON-NLS-1$
			30),
				trueValue, falseValue, Messages6.getMessage("TournamentTableRow.1") }, //$NON-NLS-1$
		{ Messages6.getMessage("TournamentTableRow.2"), "", falseValue, two, new Integer( //$NON-NLS-1$
			40),
				trueValue, trueValue, Messages6.getMessage("TournamentTableRow.3") }, //$NON-NLS-1$
		{ Messages6.getMessage("TournamentTableRow.4"), "", falseValue, two, new Integer( //$NON-NLS-1$
			30),
				trueValue, trueValue, Messages6.getMessage("TournamentTableRow.5") }, //$NON-NLS-1$
		{ Messages6.getMessage("TournamentTableRow.6"), "", falseValue, two, new Integer( //$NON-NLS-1$
			30),
				trueValue, trueValue, Messages6.getMessage("TournamentTableRow.7") }, //$NON-NLS-1$
		{ Messages6.getMessage("TournamentTableRow.8"), "", falseValue, two, new Integer( //$NON-NLS-1$
			40),
				trueValue, trueValue, Messages6.getMessage("TournamentTableRow.9") }, //$NON-NLS-1$
		{ Messages6.getMessage("TournamentTableRow.10"), "", falseValue, two, new Integer( //$NON-NLS-1$
			135),
				trueValue, falseValue, Messages6.getMessage("TournamentTableRow.11") } //$NON-NLS-1$
	};

	private int filterId; // filter index

	public TournamentTableModel() {
	}

	public TournamentTableModel(Object item) {
		super(item);
		setData(item);
	}

	/**
	 * Lowest takes the first result and any smaller one after it. A new high replaces the leaders
	 * with that player, and ties append the player's name until a fourth holder, when leaders
	 * becomes a fixed message. For example, if highest starts below 50, then 50 by A followed by
	 * 50 by B gives highest 50, highestCount 2 and leaders "A, B".
	 */
	public void addResult(int amount, String playerName) {
		TournamentRoundStats item = (TournamentRoundStats) getItem();

		item.total += amount;
		if (item.count == 0 || amount < item.lowest) {
			item.lowest = amount;
		}

		if (amount > item.highest) {
			item.highest = amount;
			item.leaders = playerName;
			item.highestCount = 1;
		} else if (amount == item.highest) {
			item.highestCount++;
			item.highest = amount;
			if (item.highestCount > 3) {
				item.leaders = Messages6.getMessage("TournamentTableRow.12"); //$NON-NLS-1$
			} else {
				item.leaders += ", " + playerName; //$NON-NLS-1$
			}
		}
		item.count++;
	}

	/**
	 * The test argument is ignored; only an Integer equal to the stored round index matches.
	 */
	public boolean matches(Object value, Object test) {
		if (!Beans.isInstanceOf(value, Integer.class)) {
			return false;
		}

		return ((Integer) value).intValue() == filterId;
	}

	public static int defaultSortColumn() {
		return 0;
	}

	@Override
	public Object[][] getData() {
		return ROWS;
	}

	/**
	 * Builds display text per column. Column 0 shows index+1 (index 0 shows "1"). Lowest appears
	 * when it is at least 0, and highest and total appear only when above 0, otherwise the cell is
	 * empty. Any other column gives empty text.
	 */
	@Override
	public Object getIcon(int column) {
		String text = "";
		TournamentRoundStats item = (TournamentRoundStats) getItem();

		switch (column) {
		case 0:
			text = "" + (item.index + 1);
			break;

		case 1:
			text = "" + item.count;
			break;

		case 2:
			if (item.lowest >= 0) {
				text = "" + DateFormats.formatNumber(item.lowest);
			} else {
				text = "";
			}
			break;

		case 3:
			if (item.highest > 0) {
				text = "" + DateFormats.formatNumber(item.highest);
			} else {
				text = "";
			}
			break;

		case 4:
			if (item.total > 0) {
				text = "" + DateFormats.formatNumber(item.total);
			} else {
				text = "";
			}
			break;

		case 5:
			text = item.leaders;
			break;
		}

		return text;
	}

	/**
	 * Copies the current item again so the values pick up results added since the last copy.
	 */
	public void refresh() {
		setData(getItem());
	}

	@Override
	public void setData(Object item) {
		TournamentRoundStats t = (TournamentRoundStats) item;

		// Remembers the round index that matches uses for filtering.
		filterId = t.index;
		setValue(0, new Integer(t.index));
		setValue(1, new Integer(t.count));
		setValue(2, new Integer(t.lowest));
		setValue(3, new Integer(t.highest));
		setValue(4, new Integer(t.total));
		// leaders must be non-null here, because toUpperCase is called on it.
		setValue(5, t.leaders.toUpperCase());
	}
}
