package app.ui;

/**
 * The dealer's cards, shown (showCards) with the hand type and kicker; a game event made at the table, not sent (type 0).
 */
public class DelayEvent extends MessageView {
    public boolean showCards;
    public EntryList cards;
    public int handType;
    public int kicker;

    @Override
    public int getTypeId() {
        return 0;
    }
}
