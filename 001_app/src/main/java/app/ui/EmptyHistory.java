/*
 * ChatBuffer that keeps nothing: add and clear do nothing, hasMessages is always false and
 * getItems returns an immutable empty list.
 */
package app.ui;

import java.util.Collections;
import java.util.List;

public class EmptyHistory implements ChatBuffer {

  private List items = Collections.emptyList();

  public void add(String message) {
  }

  public void clear() {
  }

  public boolean hasMessages() {
    return false;
  }

  public List getItems() {
    return items;
  }
}
