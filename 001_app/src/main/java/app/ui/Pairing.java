package app.ui;

public class Pairing extends BaseException
{

    private GameType first;
    private GameType second;


    public Pairing(Config config, GameType first, GameType second)
    {
        setConfig(config);
        setFirst(first);
        setSecond(second);
    }

    public GameType getFirst()
    {
        return first;
    }

    public void setFirst(GameType first)
    {
        this.first = first;
    }

    public GameType getSecond()
    {
        return second;
    }

    public void setSecond(GameType second)
    {
        this.second = second;
    }
}
