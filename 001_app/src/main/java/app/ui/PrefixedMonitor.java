/*
 * Status listener that prepends an optional prefix to each info and warning message and passes it
 * to one delegate shared by all instances.
 */
package app.ui;

import java.lang.reflect.Field;

public class PrefixedMonitor implements StatusListener
{
  private static StatusListener delegate;
  private final String prefix;
  
  static {
    StatusListener del = null;
    try {
      String implClass = System.getProperty("b2b.utils.monitor.impl.class");
      if (implClass != null) {
        Field impl = Class.forName(implClass).getDeclaredField("instance");
        
        del = (StatusListener)impl.get(null);
      }
    } catch (Throwable e) {
      System.err.println("Failed to instance: " + e);
    }
    if (del == null) {
      del = StatusListener.NONE;
    }
    delegate = del;
  }
  
  public PrefixedMonitor() {
    prefix = null;
  }
  
  public PrefixedMonitor(String pref) {
    prefix = (pref + ": ");
  }
  
  public void onInfo(String processId, String info)
  {
    delegate.onInfo(processId, withPrefix(info));
  }
  
  public void onWarning(String processId, String info)
  {
    delegate.onWarning(processId, withPrefix(info));
  }
  
  private String withPrefix(String s) {
    return prefix != null ? prefix + s : s;
  }
}
