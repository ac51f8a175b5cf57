/*
 * Has no fields; it reports type id 1141 and a fixed label.
 */
package app.ui;

public class QrClosure12 extends MessageView {
    

    @Override
    public String toString() {
        return "TableEvent.RemoveDealerButton";
    }

    
    @Override
    public int getTypeId() {
        return 1141;
    }
}
