/*
 * Has no fields; it gives type id 1106 and a fixed label.
 */
package app.ui;

public class QrClosure5 extends MessageView {
    


    @Override
    public String toString() {
        return "TableEvent.CreateSidePot";
    }

    
    @Override
    public int getTypeId() {
        return 1106;
    }
}
