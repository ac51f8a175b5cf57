package app.ui;

/**
 * The card icons of a game type in a layout (the community cards' faces and backs).
 */
public class IconFactory {
    private final int gameType;
    private final LayoutMode mode;

    public IconFactory(int gameType, LayoutMode mode) {
        this.gameType = gameType;
        this.mode = mode;
    }
}
