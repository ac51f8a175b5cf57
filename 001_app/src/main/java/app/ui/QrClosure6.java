package app.ui;

public class QrClosure6 extends MessageView {
    

    @Override
    public String toString() {
        return "TableEvent.TableRefresh";
    }

    
    @Override
    public int getType() {
        return 1130;
    }
}
