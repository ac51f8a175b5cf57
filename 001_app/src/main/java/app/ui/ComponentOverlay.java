/*
 * Holds one icon to paint at a point on a component for a given layer, with a visibility flag and
 * a replaceable painter. paint draws nothing unless the overlay is visible and has an icon. The
 * layer-only constructor starts hidden at 0,0, and the one taking a location starts visible.
 */
package app.ui;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.io.Serializable;

import javax.swing.Icon;

public class ComponentOverlay implements Serializable {
   private final int layer;
   /**
    * The same Point object is returned by getLocation, so a caller that changes it moves the
    * overlay; setLocation2 copies coordinates into it instead of replacing it.
    */
   private final Point location = new Point();
   private boolean visible = false;
   private Icon icon;
   private IconPainter painter;

   public ComponentOverlay(int layer) {
      this.layer = layer;
      this.setPainter(IconPainter.DEFAULT_PAINTER);
   }

   public ComponentOverlay(int layer, Point location) {
      this.layer = layer;
      this.getLocation().setLocation(location);
      this.setPainter(IconPainter.DEFAULT_PAINTER);
      this.setVisible(true);
   }

   public Icon getIcon() {
      return this.icon;
   }

   public final int getLayer() {
      return this.layer;
   }

   public Point getLocation() {
      return this.location;
   }

   public boolean isVisible() {
      return this.visible;
   }

   public void paint(Graphics graphics, Component component) {
      if (this.isVisible()) {
         Point point = this.getLocation();
         Icon currentIcon = this.getIcon();
         if (currentIcon != null && point != null) {
            this.painter.paint(currentIcon, component, graphics, point.x, point.y);
         }
      }
   }

   public void setIcon(Icon icon) {
      this.icon = icon;
   }

   public void setLocation2(Point point) {
      this.getLocation().setLocation(point);
   }

   public void setVisible(boolean visible) {
      this.visible = visible;
   }

   /**
    * Null is rejected here, so paint can call the painter without checking it.
    */
   public void setPainter(IconPainter painter) {
      if (painter == null) {
         throw new NullPointerException();
      } else {
         this.painter = painter;
      }
   }

   public String toString() {
      return this.getClass().getName() + "[" + this.layer + "]";
   }
}
