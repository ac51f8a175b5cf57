/*
 * Wraps a Callback so it can be used where an IntCallback is expected, passing each index through
 * unchanged.
 */
package app.ui;

public class Adapter implements IntCallback {

    private Callback callback;

    public Adapter(Callback callback) {
        this.callback = callback;
    }

    public void onChange(int index) {
        callback.onChange(index);
    }

}
