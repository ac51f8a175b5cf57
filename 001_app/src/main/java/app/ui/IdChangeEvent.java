package app.ui;

/**
 * Tells that an id was added (1), removed (2), put into the history (3) or taken out of it (4).
 */
public class IdChangeEvent extends BaseException {
    public final int type;
    public final int id;

    public IdChangeEvent(int type, int id) {
        this.type = type;
        this.id = id;
    }
}
