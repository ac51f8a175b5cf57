/*
 * Declares a view contract: item count, adding a target address, loading from Properties,
 * processing server data, reset, start and a state query.
 */
package app.ui;

import java.util.Properties;

public interface GameView
{
    
    public int getSize();
    
    public void addItem(final TargetAddress address);
    
    public void load(final Properties persistenceStorage);
    
    public void process(ServerAddress address, ColumnSource connection, long owner) throws ProtocolException;
    
    public void reset();
    
    public void start();
    
    public Timeframe getState();
}
