/*
 * First-in, first-out queue of Transition objects. push adds at the head of a linked list and pop
 * takes from the tail, so items come out in the order they were pushed. pop returns null once the
 * queue is empty. toString prints the size and then each element on its own line.
 */
package app.ui;

import java.util.Iterator;
import java.util.LinkedList;

public class AnimationQueue {

  private final LinkedList queue;

  public AnimationQueue() {
    this.queue = new LinkedList();
  }

  public void push(Transition e) {
    queue.addFirst(e);
  }

  public Transition pop() {
    if (queue.size() > 0) {
      return (Transition) queue.removeLast();
    }
    return null;
  }

  public void clear() {
    queue.clear();
  }

  @Override
  public String toString() {
    String nl = System.getProperty("line.separator");
    StringBuffer result = new StringBuffer(nl);
    result.append("[ AnimationQueue size :" + queue.size()).append(nl);
    if (queue.size() > 0) {
      result.append("Queue elements: ").append(nl);
      for (Iterator iter = queue.iterator(); iter.hasNext();) {
        result.append(iter.next()).append(nl);
      }
    }
    result.append("]").append(nl);
    return result.toString();
  }

}
