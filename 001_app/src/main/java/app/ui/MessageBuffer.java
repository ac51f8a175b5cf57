/*
 * Keeps at most the 20 newest messages. getItems returns a copy and empties the buffer, so each
 * message is handed out once.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Maintains a list of messages.
 */
public class MessageBuffer implements ChatBuffer
{
    private List messages = new ArrayList();
    private final int maxMessages = 20;

	public void add( String message )
	{
	    messages.add( message );
	    trimToLimit();
	}
    
	public boolean hasMessages()
	{
	    return (messages.size() > 0) ? true : false;
	}

	public List getItems()
	{
	    List list = new ArrayList(messages);
	    messages.clear();
	    return list;
	}

	public void clear()
    {
		messages.clear();
    }

	private void trimToLimit()
	{
	    // Drops the oldest entries until at most 20 remain.
	    while (messages.size() > maxMessages)
	    	messages.remove(0);
	}

}
