/*
 * Has no fields, reports type id 1120, and equals any object that is a QrClosure11 instance.
 */
package app.ui;

public class QrClosure11 extends MessageView {
    

    @Override
    public String toString() {
        return "TableEvent.BlockBegin";
    }

    
    @Override
    public int getTypeId() {
        return 1120;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof QrClosure11;
    }
}
