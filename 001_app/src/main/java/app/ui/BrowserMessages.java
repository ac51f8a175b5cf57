package app.ui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class BrowserMessages
{

	private static final ResourceBundle bundle=ResourceBundle.getBundle("ui.browser.messages");

	private BrowserMessages()
	{
	}

	/**
	 * Returns the string value of the specified key.
	 * @param key The property key.
	 * @return The corresponding value. String.
	 */
	public static String getMessage(String key)
	{
	    try
	    {
		return bundle.getString(key);
	    }
	    catch(MissingResourceException e)
	    {
		// A missing key comes back wrapped in exclamation marks, so the gap shows in the UI
		// instead of throwing.
		return '!' + key + '!';
	    }
	}
}
