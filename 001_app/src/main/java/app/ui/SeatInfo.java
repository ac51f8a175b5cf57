/*
 * Per-seat display state: amount, level, player and session data, plus a table of ten Seat pots
 * indexed by screen position. Seat ids are turned into positions, and back, through SeatMapping
 * using the current offset. setAmount and setPotsEnabled pass their value to every stored pot.
 * setLevel passes its value to the TableChips given by setTable.
 */
package app.ui;

public class SeatInfo {
    private int amount;
    private int offset;
    private int level;
    private Seat[] pots = null;
    private TableChips table = null;

    private Integer seatNumber = null;
    private String playerName = null;
    private String sessionId = null;

    public SeatInfo(int offset) {
        this.offset = offset;
        // Fixed at ten positions; mapped positions outside 0 to 9 are neither stored nor returned.
        pots = new Seat[10];
    }

    public Integer getSeatNumber() { return seatNumber; }
    public String getPlayerName() { return playerName; }
    public int getAmount() { return amount; }
    public int getOffset() { return offset; }
    public String getSessionId() { return sessionId; }
    public Seat getPot(int seatId) {
        // Returns null when the mapped position falls outside the ten slots or when no pot is
        // stored there.
        int idx = SeatMapping.getSeatPosition(offset, seatId);

        if (idx >= 0 && idx < pots.length) {
            return pots[idx];
        } else {
            return null;
        }
    }
    public Seat getPotByIndex(int idx) { return (idx >= 0 && idx < pots.length) ? pots[idx] : null; }
    public TableChips getTable() {
        return table;
    }

    public void setTable(TableChips t) {
        this.table = t;
    }

    public void setSeatNumber(Integer n) { this.seatNumber = n; }

    public void setPlayerName(String n) {this.playerName = n;}

    /**
     * Besides storing the amount, pushes it as the table size to each non-null pot.
     */
    public void setAmount(int seqSent) {
        amount = seqSent;
        for (int i=0; i < pots.length; i++) {
            if (pots[i] != null)
                pots[i].setTableSize(amount);
        }
    }
    /**
     * setTable must be called first, since table starts null and layoutChips would throw
     * NullPointerException.
     */
    public void setLevel(int l) {
        level = l;
        table.layoutChips(level);
    }
    /**
     * Changing the offset does not move pots already stored, so later lookups by seat id use the
     * new mapping on the old positions.
     */
    public void setOffset(int o) {offset = o;}
    public void setSessionId(String s) { sessionId = s; }

    public void setPotsEnabled(boolean enabled) {
        for (int i=0; i < pots.length; i++) {
            if (pots[i] != null)
                pots[i].setButtonFlashing(enabled);
        }
    }

    public void setPot(int seatId, Seat pot) {

        // A seat id of -1 is ignored without storing the pot.
        if (seatId == -1)
            return;

        int idx = SeatMapping.getSeatPosition(offset, seatId);

        if (idx >= 0 && idx < pots.length) {
            pots[idx] = pot;
        }

    }

    /**
     * pot must be non-null when the position maps to -1, because setStatus is called before the
     * range check; a position out of range still gets that call but is not stored.
     */
    public void setPotByIndex(int idx, Seat pot) {
        int seatId = SeatMapping.getSeatId(getOffset(), idx);

        // A position without a seat id is marked as not existing
        if (seatId == -1)
            pot.setStatus(-1);

        if (idx >= 0 && idx < pots.length) {
            pots[idx] = pot;
        }
    }
}
