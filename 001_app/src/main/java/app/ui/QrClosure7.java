/*
 * Has no fields; it gives type id 1206 and a fixed label.
 */
package app.ui;

public class QrClosure7 extends MessageView {
    

    @Override
    public String toString() {
        return "TableEvent.WakeupCall";
    }

    
    @Override
    public int getTypeId() {
        return 1206;
    }
}
