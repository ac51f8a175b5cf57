package app.ui;

import java.io.OutputStream;

/**
 * A growable byte sink whose array can also be filled directly through getBuffer and setCount.
 */
public final class GrowableByteStream extends OutputStream
{
   /**
    * The buffer where data is stored.
    */
   private byte[] buffer;

   /**
    * The number of valid bytes in the buffer.
    */
   private int count;

   /**
    * Creates a new byte array output stream. The buffer capacity is
    * initially 32 bytes, though its size increases if necessary.
    */
   public GrowableByteStream()
   {
      this(32);
   }

   /**
    * Creates a new byte array output stream, with a buffer capacity
    * of the specified size, in bytes.
    *
    * @param   size   the initial size.
    * @exception  IllegalArgumentException if size is negative.
    */
   public GrowableByteStream(int size)
   {
      if (size < 0) {
         throw new IllegalArgumentException("Negative initial size: " + size);
      }

      buffer = new byte[size];
   }

   /**
    * Used to fill in the buffer explicitly.
    */
   public byte[] getBuffer()
   {
      // Returns the live array, not a copy. A later write that grows the buffer replaces it, so a
      // held reference then stops seeing new data.
      return buffer;
   }

   /**
    * Used in conjunction with {@link #getBuffer} to control
    * the number of bytes in the buffer.
    */
   public void setCount(int count)
   {
      // Count is capped by the current array length. Bytes past count are left out by toByteArray
      // and overwritten by the next write.
      if (count < 0 || count > buffer.length)
      {
         throw new IndexOutOfBoundsException();
      }

      this.count = count;
   }

   /**
    * Creates a newly allocated byte array. Its size is the current
    * size of this output stream and the valid contents of the buffer
    * have been copied into it.
    *
    * @return  the current contents of this output stream, as a byte array.
    */
   public byte[] toByteArray()
   {
      byte[] newbuf = new byte[count];
      System.arraycopy(buffer, 0, newbuf, 0, count);
      return newbuf;
   }

   /**
    * Writes <code>len</code> bytes from the specified byte array
    * starting at offset <code>off</code> to this byte array output stream.
    *
    * @param   b     the data.
    * @param   off   the start offset in the data.
    * @param   len   the number of bytes to write.
    */
   public void write(byte b[], int off, int len)
   {
      // The (off + len) < 0 test catches int overflow when off and len are both large.
      if ((off < 0) || (off > b.length) || (len < 0) ||
            ((off + len) > b.length) || ((off + len) < 0))
      {
         throw new IndexOutOfBoundsException();
      }

      if (len == 0)
      {
         return;
      }

      int newcount = count + len;

      if (newcount > buffer.length)
      {
         // Capacity doubles, or becomes exactly what is needed if that is larger. For example,
         // length 32 with count 30 and len 40 grows to 70. A zero-length buffer still grows,
         // because newcount wins over 0 doubled.
         byte newbuf[] = new byte[Math.max(buffer.length << 1, newcount)];
         System.arraycopy(buffer, 0, newbuf, 0, count);
         buffer = newbuf;
      }

      System.arraycopy(b, off, buffer, count, len);
      count = newcount;
   }

   /**
    * Writes the specified byte to this byte array output stream.
    *
    * @param   b   the byte to be written.
    */
   public void write(int b)
   {
      int newcount = count + 1;

      if (newcount > buffer.length)
      {
         byte newbuf[] = new byte[Math.max(buffer.length << 1, newcount)];
         System.arraycopy(buffer, 0, newbuf, 0, count);
         buffer = newbuf;
      }

      // Only the low eight bits of b are kept.
      buffer[count] = (byte)b;
      count = newcount;
   }
}
