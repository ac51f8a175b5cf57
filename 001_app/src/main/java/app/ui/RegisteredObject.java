package app.ui;

/**
 * A seat offered to the user at a table (the table's id and blinds), kept until the table's window has joined it.
 */
public class RegisteredObject {
    private final int id;
    private final Amount2 smallBlind;
    private final Amount2 bigBlind;

    public RegisteredObject(int id, Amount2 smallBlind, Amount2 bigBlind) {
        this.id = id;
        this.smallBlind = smallBlind;
        this.bigBlind = bigBlind;
    }

    public int getId() {
        return id;
    }

    public Amount2 getSmallBlind() {
        return smallBlind;
    }

    public Amount2 getBigBlind() {
        return bigBlind;
    }
}
