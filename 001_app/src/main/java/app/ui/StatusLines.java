/*
 * A page of styled text lines plus a display time that round-trips through data streams. write
 * emits an int line count, each TextStyle, and then displayTime; the stream constructor reads in
 * that same order, so the two must change together.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StatusLines {
   private List lines = new ArrayList();
   private int displayTime;

   /**
    * Starts with no lines; addLine appends them, and that order is the order write emits.
    */
   public StatusLines(int displayTime) {
      this.displayTime = displayTime;
   }

   public StatusLines(DataInputStream stream) throws IOException {
      int count = stream.readInt();

      for(int i = 0; i < count; ++i) {
         TextStyle line = new TextStyle(stream);
         this.lines.add(line);
      }

      this.displayTime = stream.readInt();
   }

   public void addLine(TextStyle line) {
      this.lines.add(line);
   }

   public int getDisplayTime() {
      return this.displayTime;
   }

   /**
    * Throws IndexOutOfBoundsException for an index outside 0 to getLineCount()-1.
    */
   public TextStyle getLine(int index) {
      return (TextStyle)this.lines.get(index);
   }

   public int getLineCount() {
      return this.lines.size();
   }

   public void write(DataOutputStream stream) throws IOException {
      stream.writeInt(this.lines.size());
      Iterator iterator = this.lines.iterator();

      while(iterator.hasNext()) {
         TextStyle line = (TextStyle)iterator.next();
         line.write(stream);
      }

      stream.writeInt(this.displayTime);
   }

   public String toString() {
      return "TableMessagePage{displayTime=" + this.displayTime + ", lines=" + this.lines + '}';
   }
}
