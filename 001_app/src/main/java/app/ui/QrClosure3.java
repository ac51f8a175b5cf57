/*
 * Has no fields; it reports type id 1201 and a fixed label.
 */
package app.ui;

public class QrClosure3 extends MessageView {
    

    @Override
    public String toString() {
        return "TableEvent.CancelGetAction";
    }

    
    @Override
    public int getTypeId() {
        return 1201;
    }

}
