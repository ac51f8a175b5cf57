/*
 * Pluggable way to draw an Icon at x, y on a component; DEFAULT_PAINTER simply calls the icon's
 * own paintIcon.
 */
package app.ui;

import java.awt.Component;
import java.awt.Graphics;
import java.io.Serializable;

import javax.swing.Icon;

public interface IconPainter extends Serializable {

  public void paint(Icon icon, Component c, Graphics g, int x, int y);

  public IconPainter DEFAULT_PAINTER = new IconPainter() {
    public void paint(Icon icon, Component c, Graphics g, int x, int y) {
      icon.paintIcon(c, g, x, y);
    }

  };
}
