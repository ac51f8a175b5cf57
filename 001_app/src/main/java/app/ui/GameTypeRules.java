package app.ui;

/**
 * The rules of a table's game that its view follows: the game type (TableSlot's kind) and whether it is played with
 * blinds (the stud games use antes and a bring-in).
 */
public class GameTypeRules {
    private final int gameType;

    public GameTypeRules(int gameType) {
        this.gameType = gameType;
    }

    public int getGameType() {
        return gameType;
    }

    public boolean isBlindsEnabled() {
        return gameType != 6 && gameType != 7;
    }
}
