package app.ui;

/**
 * A node of BlockingMessageQueue's linked list.
 */
public class Node2 {
    public Object value;
    public Node2 next;

    public Node2(Object value) {
        this.value = value;
    }
}
