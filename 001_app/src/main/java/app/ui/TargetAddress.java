package app.ui;

/**
 * Address of a target (the lobby, a table...) on a server connection: its id and the connection's name.
 */
public class TargetAddress {
    private final int index;
    private final String name;

    public TargetAddress(int index) {
        this(index, null);
    }

    public TargetAddress(int index, String name) {
        this.index = index;
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public String toString() {
        return "target " + index + (name != null ? " on " + name : "");
    }
}
