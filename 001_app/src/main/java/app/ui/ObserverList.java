/*
 * Holds an int and notifies IntCallbacks; attach also sends the current value at once, while
 * addListener waits for setValue.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ObserverList
{
   private List listeners = new ArrayList();
   private int currentValue;

   public ObserverList(int initialValue)
   {
      currentValue = initialValue;
   }

   public void addListener(IntCallback cb)
   {
      listeners.add(cb);
   }

   public void attach(IntCallback cb)
   {
      listeners.add(cb);
      cb.onChange(currentValue);
   }

   public void setValue(int value)
   {
      // Listeners receive the new value before it is stored, even when it equals the old one.
      for (Iterator i = listeners.iterator(); i.hasNext();)
      {
         IntCallback cb = (IntCallback) i.next();

         cb.onChange(value);
      }

      currentValue = value;
   }
}
