/*
 * Has no fields; it only reports type id 1135 and a fixed label.
 */
package app.ui;

public class QrClosure10 extends MessageView {
    

    @Override
    public String toString() {
        return "TableEvent.Pong";
    }

    
    @Override
    public int getTypeId() {
        return 1135;
    }

    
}
