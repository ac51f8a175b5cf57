/*
 * Text button drawn from up, rollover and pressed images, with white text on black, focus painting
 * on, border and fill off, and the text centered over the icon.
 */
package app.ui;

import java.awt.Color;

public class PlainButton extends ConfiguredButton implements GameListener {
   public PlainButton() {
      this.configure();
   }

   private void configure() {
      this.setName("PlainButton");
      this.setRolloverIcon(ResourceLoader.getInstance().getIcon("/ui/graphics/plainbuttonover.gif"));
      this.setFocusPainted(true);
      this.setHorizontalTextPosition(0);
      this.setVerticalAlignment(0);
      this.setSize(90, 24);
      this.setPressedIcon(ResourceLoader.getInstance().getIcon("/ui/graphics/plainbuttondown.gif"));
      this.setMargin(ZeroInsets.EMPTY_INSETS);
      this.setText("PlainButton");
      this.setBackground(Color.black);
      this.setForeground(Color.white);
      this.setIcon(ResourceLoader.getInstance().getIcon("/ui/graphics/plainbuttonup.gif"));
      this.setBorderPainted(false);
      this.setContentAreaFilled(false);
      // The 90 by 24 size set earlier is replaced by the up image's width and height, so the
      // button matches its artwork.
      this.setSize(this.getIcon().getIconWidth(), this.getIcon().getIconHeight());
   }
}
