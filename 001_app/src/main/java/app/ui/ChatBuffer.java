/*
 * Contract for a buffer that collects, lists and clears chat message strings.
 */
package app.ui;

import java.util.List;

public interface ChatBuffer {
	public void add(String message);
	public boolean hasMessages();
	public List getItems();
	public void clear();
}
