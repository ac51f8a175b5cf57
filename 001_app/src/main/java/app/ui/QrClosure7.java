package app.ui;

public class QrClosure7 extends MessageView {
    

    @Override
    public String toString() {
        return "TableEvent.WakeupCall";
    }

    
    @Override
    public int getType() {
        return 1206;
    }
}
