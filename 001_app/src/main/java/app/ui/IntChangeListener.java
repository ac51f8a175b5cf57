package app.ui;

/**
 * Very simple listener interface for changes of int properties.
 */
public interface IntChangeListener
{
    /**
     * Receives only the new value; the previous value is not passed.
     */
    public void onChange( int value );
}
