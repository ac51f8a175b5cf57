package app.ui;

/**
 * The values up to a limit (the table scales, in percent, at which a control shows a larger font).
 */
public class UpToLimit
{
    private final int limit;

    public UpToLimit(int limit)
    {
        this.limit = limit;
    }

    public boolean contains(int value)
    {
        return value <= limit;
    }
}
