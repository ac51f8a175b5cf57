package app.ui;

/**
 * Simple handler of strings.
 */
public interface StringHandler
{
    /**
     * Single callback taking one string and returning nothing.
     */
    void handle( String value );
}
