/*
 * Exception type that carries hand data next to its payload and exposes that payload as a
 * GameState.
 */
package app.ui;

public class GameRecord extends BaseException
{
    private HandData value;

    public HandData getHandInfo()
    {
        return value;
    }

    public void setHandInfo(HandData data)
    {
        value = data;
    }

    public GameState getGameState()
    {
        // Throws ClassCastException when the payload is not a GameState.
        return (GameState)getPayload();
    }
}
