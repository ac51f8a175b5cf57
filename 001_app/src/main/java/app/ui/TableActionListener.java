/*
 * Callbacks for inserting or removing at an index of a ChannelMux, finding a ColumnSource by
 * index, and dispatching a holder to a target.
 */
package app.ui;

public abstract interface TableActionListener
{
  public abstract void insert(ChannelMux mux, int index)
    throws ProtocolException;
  
  public abstract void remove(ChannelMux mux, int index);
  
  public abstract ColumnSource find(int index)
    throws ProtocolException;
  
  public abstract void dispatch(TargetAddress target, AbstractValueHolder holder);
}
