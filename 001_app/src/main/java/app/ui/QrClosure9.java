/*
 * Has no fields, reports type id 1121, and equals any object that is a QrClosure9 instance.
 */
package app.ui;

public class QrClosure9 extends MessageView {
    

    @Override
    public String toString() {
        return "TableEvent.BlockEnd";
    }

    
    @Override
    public int getTypeId() {
        return 1121;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof QrClosure9;
    }
}
