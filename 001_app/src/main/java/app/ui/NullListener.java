package app.ui;

/**
 * TextCallback that discards every message. Use it where a callback is required but no output is
 * wanted.
 */
public class NullListener implements TextCallback
{
    /**
     * Not implemented by this listener.
     */
    public void onMessage( String message
            )
    {
        // Do nothing
    }
}
