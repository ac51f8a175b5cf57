/*
 * Table settings read from a data stream: width, height, minimum and maximum bet, stack, timeout
 * and an enabled flag.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class TableInfo2 extends ValueHolder
{
   private final int width;
   private final int height;
   private final Amount2 minBet;
   private final Amount2 maxBet;
   private final Amount2 stack;
   private final int timeout;
   private final boolean enabled;

   public TableInfo2(DataInputStream dis)
      throws IOException
   {
      // The ValueHolder part is always 0 here and is not part of the stream form.
      super(0);
      width = dis.readInt();
      height = dis.readInt();
      minBet = new Amount2(dis);
      maxBet = new Amount2(dis);
      stack = new Amount2(dis);
      timeout = dis.readInt();
      enabled = dis.readBoolean();
   }

   public void write(DataOutputStream dos)
      throws IOException
   {
      // Fields are written in exactly the order the constructor reads them, so a written record
      // can be read back; reordering either side breaks the format.
      dos.writeInt(width);
      dos.writeInt(height);
      minBet.write(dos);
      maxBet.write(dos);
      stack.write(dos);
      dos.writeInt(timeout);
      dos.writeBoolean(enabled);
   }

   public int getWidth()
   {
      return width;
   }

   public Amount2 getMinBet()
   {
      return minBet;
   }

   public Amount2 getMaxBet()
   {
      return maxBet;
   }

   public Amount2 getStack()
   {
      return stack;
   }

   public boolean isEnabled()
   {
      return enabled;
   }
}
