/*
 * Ordered list of Money items that can be read from and written to a data stream and formatted as
 * text. The stream form is an int count followed by each item's own serialization, so write
 * produces exactly what the stream constructor reads.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ItemList2
{
   private final List items = new ArrayList();


   public ItemList2()
   {
      // empty
   }

   public ItemList2(DataInputStream dis)
      throws IOException
   {
      final int size = dis.readInt();

      for (int i = 0; i < size; i++)
      {
         items.add(new Money(dis));
      }
   }

   public boolean isEmpty()
   {
      return items.size() == 0;
   }

   public String format(DecimalDisplayMode rate)
   {
      String ret = "";

      for (Iterator i = items.iterator(); i.hasNext();)
      {
         Money item = (Money) i.next();

         // The separator goes before every item except the first, giving "a, b, c"; an empty list
         // formats as "".
         if (ret.length() != 0)
         {
            ret += ", ";
         }

         ret += item.formatStyled(rate);
      }

      return ret;
   }

   public String toString()
   {
      return format(DecimalDisplayMode.TRUNCATE_EVEN);
   }

   public void write(DataOutputStream dos)
      throws IOException
   {
      dos.writeInt(items.size());

      for (Iterator i = items.iterator(); i.hasNext();)
      {
         Money item = (Money) i.next();

         item.write(dos);
      }
   }
}
