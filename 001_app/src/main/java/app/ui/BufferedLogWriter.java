/*
 * Collects title, status and message text in arrival order instead of passing it on. show then
 * replays every entry to the delegate as a status line, calls the delegate's show, and starts an
 * empty list.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public class BufferedLogWriter extends HandHistoryWriter {
   private List buffered = new ArrayList();

   public BufferedLogWriter(NamedValue context, TableViewListener output) {
      super(context, output);
   }

   public void show() {
      for(int i = 0; i < this.buffered.size(); ++i) {
         this.delegate.showStatus((String)this.buffered.get(i));
      }

      this.delegate.show();
      this.buffered = new ArrayList();
   }

   public void showTitle(String text) {
      this.buffered.add(text);
   }

   public void showStatus(String text) {
      this.buffered.add(text);
   }

   public void showMessage(String text) {
      this.buffered.add(text);
   }
}
