/*
 * Non-opaque panel that draws the logo image scaled to bounds from the style table, blended with a
 * fixed alpha derived from a transparency percentage.
 */
package app.ui;

import java.awt.AlphaComposite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JPanel;

public class BackgroundLogoPanel extends JPanel {
   private Image logo;
   private Rectangle bounds;
   private AlphaComposite alpha = null;

   public BackgroundLogoPanel() {
      this.logo = ResourceLoader.getInstance().getImage2("/ui/graphics/caribbeanlogo.[jpg|png|gif]");
      this.setOpaque(false);
      this.bounds = StyleKey.rectangleOf(StyleKey.TABLE_CARIBBEANLOGO_BOUNDS);
      // Transparency is a percentage, so 30 gives opacity 0.7; out-of-range results are clamped to
      // 0..1, which is the range AlphaComposite accepts.
      float opacity = 1.0F - StyleKey.intOf(StyleKey.TABLE_CARIBBEANLOGO_TRANSPARENCY) / 100.0F;
      if (opacity < 0.0F) {
         opacity = 0.0F;
      } else if (opacity > 1.0F) {
         opacity = 1.0F;
      }

      // Rule 3 is AlphaComposite.SRC_OVER, so the logo is blended over what lies beneath.
      this.alpha = AlphaComposite.getInstance(3, opacity);
      this.setBounds(this.bounds);
   }

   public void paintComponent(Graphics graphics) {
      super.paintComponent(graphics);
      Graphics2D g2 = (Graphics2D)graphics;
      g2.setComposite(this.alpha);
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      // Draws at the panel origin with the style table's width and height, not the current
      // component size.
      g2.drawImage(this.logo, 0, 0, this.bounds.width, this.bounds.height, this);
   }
}
