package app.ui;

/**
 * The deal is over, so the cards dealt to each seat can be told; made at the table, not sent (type 0).
 */
public class CardsDealtEvent extends MessageView {
    @Override
    public int getTypeId() {
        return 0;
    }
}
