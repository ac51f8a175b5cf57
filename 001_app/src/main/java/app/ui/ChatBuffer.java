package app.ui;

import java.util.List;

public interface ChatBuffer {
	public void select(String name);
	public boolean isEmpty();
	public List getItems();
	public void refresh();
}
