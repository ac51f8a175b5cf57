/*
 * Receives notice that the item at a given index changed.
 */
package app.ui;

public interface Callback {

    public void onChange(int index);

}
