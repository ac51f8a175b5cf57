package app.ui;

/**
 * A seat's payout on its ante and bet (level, bigLevel: one more than their pay factors, bets: the ante) and its jackpot; made at the table, not sent (type 0).
 */
public class PayoutEvent extends MessageView {
    public int seat;
    public int level;
    public int bigLevel;
    public Amount2 bets;
    public Amount2 jackpot;

    @Override
    public int getTypeId() {
        return 0;
    }
}
