package app.ui;

/**
 * The user's own cards, new after a draw; made at the table, not sent (type 0).
 */
public class ChangeCardsEvent extends MessageView {
    public EntryList cards;

    @Override
    public int getTypeId() {
        return 0;
    }
}
