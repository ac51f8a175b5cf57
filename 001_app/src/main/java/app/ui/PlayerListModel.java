/*
 * Holds a player list's name, items, current index and tags, and fires an event carrying a code
 * after each change: 1 for reset, 2 for name, 3 for items and 4 for tags.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public class PlayerListModel extends EventDispatcher
{
  private String name = null;
  private int index = -1;
  private List items = new ArrayList();
  private List tags = new ArrayList();
  
  public PlayerListModel() {}
  
  public final List getItems() { return items; }
  
  public final String getName() {
    return name;
  }
  
  public final List getTags() { return tags; }
  
  public int getIndex() {
    return index;
  }
  
  public final void setItems(List items, int current) {
    this.items = items;
    index = current;
    fire(new ValueHolder2(3));
  }
  
  public final void setName(String name) {
    boolean fire = false;
    
    // Fires only on a real change: null to null or an equal name fires nothing, while clearing a
    // set name to null does fire.
    if (this.name == null) {
      if (name != null) {
        this.name = name;
        fire = true;
      }
    } else if (!this.name.equals(name)) {
      this.name = name;
      fire = true;
    }
    
    if (fire) {
      fire(new ValueHolder2(2));
    }
  }
  
  public final void setTags(List tags) {
    this.tags = tags;
    fire(new ValueHolder2(4));
  }
  
  public void reset() {
    name = null;
    // Clears, in place, the list objects last passed in, since the setters keep the caller's
    // references.
    items.clear();
    tags.clear();
    index = -1;
    fire(new ValueHolder2(1));
  }
}
