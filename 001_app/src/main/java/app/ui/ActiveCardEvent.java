package app.ui;

/**
 * One of the user's own cards, dealt to the user in this hand; made at the table, not sent (type 0).
 */
public class ActiveCardEvent extends MessageView {
    public Card card;

    @Override
    public int getTypeId() {
        return 0;
    }
}
