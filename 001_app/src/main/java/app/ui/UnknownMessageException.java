package app.ui;

/**
 * Thrown when no registered factory makes a message of the type id read.
 */
public class UnknownMessageException extends Exception
{
    public UnknownMessageException( int typeId)
    {
        super( "Unknown message type: " + typeId) ;
    }
}
