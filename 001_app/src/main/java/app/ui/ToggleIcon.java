/*
 * Paints an 8x8 triangle whose top-left corner is at the given point. direction picks whether it
 * points up or down, outline picks drawing the edge or filling it, and pressed picks dark grey or
 * grey.
 */
package app.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Small sort arrow of a column header: up for direction 1 (ascending), down otherwise; outlined or filled,
 * darker while pressed.
 */
public class ToggleIcon implements Icon {
   private static final int SIZE = 8;
   private final int direction;
   private final boolean outline;
   private final boolean pressed;

   public ToggleIcon(int direction, boolean outline, boolean pressed) {
      this.direction = direction;
      this.outline = outline;
      this.pressed = pressed;
   }

   public void paintIcon(Component c, Graphics g, int x, int y) {
      int[] xs = new int[]{x, x + SIZE / 2, x + SIZE};
      // With direction 1 the points are (x,y+6), (x+4,y+1) and (x+8,y+6), so the tip is at the
      // top. Any other value, such as 0 or -1, gives (x,y+1), (x+4,y+6) and (x+8,y+1), so the tip
      // is at the bottom.
      int[] ys = this.direction == 1 ? new int[]{y + SIZE - 2, y + 1, y + SIZE - 2} : new int[]{y + 1, y + SIZE - 2, y + 1};
      g.setColor(this.pressed ? Color.DARK_GRAY : Color.GRAY);
      if (this.outline) {
         g.drawPolygon(xs, ys, 3);
      } else {
         g.fillPolygon(xs, ys, 3);
      }
   }

   public int getIconWidth() {
      return SIZE;
   }

   public int getIconHeight() {
      return SIZE;
   }
}
