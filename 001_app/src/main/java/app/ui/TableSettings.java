/*
 * Holds the limit, stake and table size filter choices and tells listeners when one changes. Each
 * setter fires only when the new value is a different reference, sending a ContextPanel whose
 * context is the matching TableFilter2 constant. resetDefaults therefore fires only for values
 * that were not already at their defaults. fireAllChanged sends all three events regardless of
 * state.
 */
package app.ui;

public class TableSettings extends EventDispatcher {

    private Rank limit = Rank.VALUE_0;
    private Position stake = Position.ZERO;
    private SeatConstant tableSize = SeatConstant.ZERO;

    public TableSettings() {}

    public void fireAllChanged() {
        fireChange(TableFilter2.LIMIT);
        fireChange(TableFilter2.STAKE);
        fireChange(TableFilter2.TABLE_SIZE);
    }

    public void resetDefaults() {
        setLimit(Rank.VALUE_0);
        setStake(Position.ZERO);
        setTableSize(SeatConstant.ZERO);
    }

    public final Rank getLimit() { return limit; }

    public final void setLimit(Rank limit) {
        // Compared by reference with !=, so an equal but distinct object still counts as a change.
        if (this.limit != limit) {
            this.limit = limit;
            fireChange(TableFilter2.LIMIT);
        }
    }

    public final Position getStake() { return stake; }

    public final void setStake(Position stake) {
        if (this.stake != stake) {
            this.stake = stake;
            fireChange(TableFilter2.STAKE);
        }
    }

    public final SeatConstant getTableSize() { return tableSize; }

    public final void setTableSize(SeatConstant tableSize) {
        if (this.tableSize != tableSize) {
            this.tableSize = tableSize;
            fireChange(TableFilter2.TABLE_SIZE);
        }
    }

    private void fireChange(TableFilter2 filter) {
        // One new event per change, carrying the filter constant as its context.
        ContextPanel event = new ContextPanel();
        event.setContext(filter);
        fire(event);
    }

}
