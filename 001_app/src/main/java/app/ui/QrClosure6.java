/*
 * Has no fields; it gives type id 1130 and a fixed label.
 */
package app.ui;

public class QrClosure6 extends MessageView {
    

    @Override
    public String toString() {
        return "TableEvent.TableRefresh";
    }

    
    @Override
    public int getTypeId() {
        return 1130;
    }
}
