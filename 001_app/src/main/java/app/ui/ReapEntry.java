package app.ui;

/**
 *  Class for scanning entries
 */
public class ReapEntry {

  public final Object key;
  public final ChannelMux value; 
  

  /**
   *  Constructor called by ExpiryTask when scanning entries
   *  of the table for reaping.
   */
  public ReapEntry(Object key,Object value) {
     this.key = key;
     // With this cast, a map value that is not a ChannelMux fails while ExpiryTask copies the
     // entries.
     this.value= (ChannelMux) value;
  }

}
