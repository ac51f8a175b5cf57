/*
 * Carries a TabModel source and two GameType2 values on a BaseException subclass; the constructor
 * sets the source through setSource, and both values stay changeable through setters.
 */
package app.ui;

public class Pairing extends BaseException
{

    private GameType2 first;
    private GameType2 second;


    public Pairing(TabModel config, GameType2 first, GameType2 second)
    {
        setSource(config);
        setFirst(first);
        setSecond(second);
    }

    public GameType2 getFirst()
    {
        return first;
    }

    public void setFirst(GameType2 first)
    {
        this.first = first;
    }

    public GameType2 getSecond()
    {
        return second;
    }

    public void setSecond(GameType2 second)
    {
        this.second = second;
    }
}
