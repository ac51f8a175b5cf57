package app.ui;

import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *  Base class that routes messages to the record associated
 *  with their target address.
 */
public abstract class AbstractDataStore implements RequestHandler, 
                                               TableActionListener {

    private static final Log log = LogFactory.getLog(AbstractDataStore.class);


    public abstract void insert(ChannelMux mux,int index) 
      throws ProtocolException;


    public abstract void remove(ChannelMux rec,int index);


    public abstract ColumnSource find(int searchId) throws ProtocolException;


    public abstract void dispatch(TargetAddress source, 
                                  AbstractValueHolder payload);


    public abstract ChannelMux findRecord(TargetAddress source) throws ProtocolException;


    /**
     * Reads a required integer property. A missing or non-numeric value throws
     * IllegalArgumentException naming the property, so the initial 0 is never returned.
     */
    public static int getIntProperty(Properties properties, String name) {
      int retVal=0;
      final String val = properties.getProperty(name);
      if(val!=null) {
          try { retVal = Integer.parseInt(val); } catch(NumberFormatException e) {
              throw new IllegalArgumentException(name + " not an integer:"+val);
          }
      } else {
          throw new IllegalArgumentException(name + " not defined");
      }
      return retVal;
    }


    /**
     *  Looks up the record for the source address and forwards
     *  the request to it together with the timeout.
     *   @param msg the message received
     *   @param source the source of the event
     */
    public Reply request(AbstractValueHolder msg, TargetAddress source,
                         long timeout)
      throws ProtocolException {
      // The index of the source address picks the target inside the record that findRecord
      // returns. A ProtocolException from the lookup stops the call before anything is sent.
      int searchId = source.getIndex();
      ChannelMux rec = findRecord(source);
      return rec.request(msg,searchId,timeout);
    } 


    /**
     *  Looks up the record for the source address and forwards
     *  the request to it together with the reply handler.
     *   @param msg the message with the request encoded
     *   @param source the source target address
     */
    public synchronized void respond(AbstractValueHolder msg, 
                                     TargetAddress source, 
                                     ReplyHandler handler)
      throws ProtocolException {
      int searchId = source.getIndex();
      ChannelMux rec = findRecord(source);
      rec.requestAsync(msg,searchId,handler);
    }


    /**
     *  Looks up the record for the source address and sends
     *  the message through it.
     *   @param msg the message with the request encoded
     *   @param source the source target address
     */
    public synchronized void notifyUpdate(SerializableMessage msg, 
                                          TargetAddress source)
      throws ProtocolException {
      int searchId = source.getIndex();
      ChannelMux rec = findRecord(source);
      rec.sendMessage(msg,searchId);
    }
}
