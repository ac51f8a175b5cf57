/*
 * Image-backed button that shows either one label through normal Swing text or several lines drawn
 * by hand in paintComponent. setLines picks the mode: a one-entry list goes to super.setText and
 * clears lines, while a longer list is kept in lines and the inherited text is blanked. setText
 * always drops back to single-line mode.
 */
package app.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Iterator;
import java.util.List;

public class ActionButton extends ConfiguredButton {
   public static final Color FOREGROUND;
   public List lines = null;

   static {
      // Read from the style table once at class load, so every button shares the color in force at
      // that moment.
      FOREGROUND = StyleKey.colorOf(StyleKey.TABLE_ACTIONBUTTON_FOREGROUND);
   }

   public ActionButton() {
      this.configure();
   }

   private void configure() {
      this.setName("ActionButton");
      this.setRolloverIcon(ResourceLoader.getInstance().getIcon("/ui/graphics/actionbuttonover.gif"));
      this.setHorizontalTextPosition(0);
      this.setSize(93, 42);
      this.setPressedIcon(ResourceLoader.getInstance().getIcon("/ui/graphics/actionbuttonover.gif"));
      this.setMargin(ZeroInsets.EMPTY_INSETS);
      this.setOpaque(false);
      this.setText("ActionButton");
      this.setForeground(FOREGROUND);
      this.setIcon(ResourceLoader.getInstance().getIcon("/ui/graphics/actionbuttonup.gif"));
      this.setPreferredSize(new Dimension(93, 42));
      this.setBorderPainted(false);
      this.setContentAreaFilled(false);
   }

   public void paintComponent(Graphics graphics) {
      super.paintComponent(graphics);
      if (this.lines != null) {
         int lineHeight = 14;
         int y = this.getHeight() / 2 - 5;
         Iterator iterator = this.lines.iterator();

         while(iterator.hasNext()) {
            String line = (String)iterator.next();
            // Each line is centered on its own width, e.g. a 40-pixel string on a 93-pixel button
            // gets x = (93-40-1)/2 = 26.
            int x = (this.getWidth() - graphics.getFontMetrics().stringWidth(line) - 1) / 2;
            graphics.drawString(line, x, y);
            y += lineHeight;
         }

      }
   }

   public void setText(String text) {
      this.lines = null;
      super.setText(text);
   }

   public void setLines(List lines) {
      // An empty list has size zero, so it takes the else branch and nothing is drawn.
      if (lines.size() == 1) {
         super.setText((String)lines.get(0));
         this.lines = null;
      } else {
         this.lines = lines;
         super.setText("");
      }

   }
}
