package app.ui;

/**
 * A new game starts at the table.
 */
public class StartGameEvent extends MessageView {
    @Override
    public int getTypeId() {
        return 1110;
    }
}
