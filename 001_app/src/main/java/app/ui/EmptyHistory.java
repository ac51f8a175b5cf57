package app.ui;

import java.util.Collections;
import java.util.List;

public class EmptyHistory implements ChatBuffer {

  private List items = Collections.emptyList();

  public void select(String tabName) {
  }

  public void refresh() {
  }

  public boolean isEmpty() {
    return false;
  }

  public List getItems() {
    return items;
  }
}
