package app.ui;

/**
 * Base of the objects known by an int id (a table, a connection).
 */
public class ValueHolder
{
    private final int value;

    public ValueHolder(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }
}
