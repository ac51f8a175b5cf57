package app.ui;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * A row of the lobby's table list: a cash table (TableInfo) with its name, game, stakes and players. Its first
 * cell carries what the cash-table filter checks: money, game, limit, stakes, table size and occupancy.
 */
public class CardTableRow extends SortableTableModel2 implements Filterable, Constants {
	private static final Object[][] COLUMNS = {
		{ GameListMessages.getMessage("CardTableRow.0"), defaultOptions, falseValue, two, new Integer(150), trueValue, trueValue, GameListMessages.getMessage("CardTableRow.1") },
		{ GameListMessages.getMessage("CardTableRow.2"), defaultOptions, falseValue, two, new Integer(155), trueValue, trueValue, GameListMessages.getMessage("CardTableRow.3") },
		{ GameListMessages.getMessage("CardTableRow.4"), defaultOptions, falseValue, four, new Integer(110), trueValue, trueValue, GameListMessages.getMessage("CardTableRow.5") },
		{ GameListMessages.getMessage("CardTableRow.6"), defaultOptions, falseValue, four, new Integer(90), trueValue, trueValue, GameListMessages.getMessage("CardTableRow.7") } };

	private int tableId;

	public CardTableRow() {
	}

	public CardTableRow(TableInfo table) {
		super(table);
		setData(table);
	}

	/** True for the table's id (an Integer) or its TableInfo. */
	public boolean matches(Object key, Object value) {
		if (key instanceof Integer) {
			return ((Integer) key).intValue() == tableId;
		}
		if (key instanceof TableInfo) {
			return ((TableInfo) key).getTableId() == tableId;
		}
		return false;
	}

	public Object[][] getData() {
		return COLUMNS;
	}

	public void setData(Object data) {
		TableInfo table = (TableInfo) data;
		TableSlot slot = table.getSlot();
		int seats = slot.getWeight();
		tableId = table.getTableId();
		Cell name = new Cell(table.getTableName(), table.getTableName());
		name.addItem(HandEvaluator.betFromCode(slot.getLevel()));
		name.addItem(HandEvaluator.ruleFromCode(slot.getKind()));
		name.addItem(HandEvaluator.limitFromCode(slot.getGroup()));
		name.addItem(HandEvaluator.evaluateHand(slot.getPrimaryAmount(), slot.getAnte(), slot.getGroup(), slot.getKind()));
		name.addItem(HandEvaluator.potFromCode(seats));
		name.addItem(Occupancy.of(table.getSeatCount(), seats));
		setValue(0, name);
		String game = HandText.formatGameString(slot, "LN");
		setValue(1, new Cell(game, game));
		setValue(2, new Cell(HandText.formatGameString(slot, "S"), new Long(slot.getPrimaryAmount().getCents())));
		setValue(3, new Cell(table.getSeatCount() + " / " + seats, new Integer(table.getSeatCount())));
	}

	/** A cell: the text it shows, the value it sorts by and the filter values it carries. */
	private static class Cell extends StyledValue implements ValueScorer, ListSource {
		private final Comparable sortValue;
		private final List items = new ArrayList();

		public Cell(Object text, Comparable sortValue) {
			super(text, Color.black);
			this.sortValue = sortValue;
		}

		public int score(Object peer, boolean descending) {
			return sortValue.compareTo(((Cell) peer).sortValue);
		}

		public List getItems() {
			return items;
		}

		public void addItem(Ident item) {
			items.add(item);
		}
	}
}
