/*
 * Holds three public mutable ints; outside code can build it only through the tag-taking
 * constructor.
 */
package app.ui;

public class IntTriple
{
    public int firstValue;

    public int secondValue;

    public int thirdValue;

    private IntTriple()
    {
    }

    @Override
    public String toString()
    {
        // Values 1, 2 and 3 print as "1 2 3".
        return firstValue + " " + secondValue + " " + thirdValue;
    }

    public IntTriple( ConstructorAccessTag tag )
    {
        this();
    }
}
