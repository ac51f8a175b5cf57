/*
 * Paints the basic arrow button, then draws a small black arrow on top, shifted one pixel right
 * and down while the button is pressed.
 */
package app.ui;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

public class ArrowButton extends BasicArrowButton {

  public ArrowButton(int i) {
    super(i);
  }

  public void paint(Graphics g) {
    super.paint(g);
    int width = getSize().width;
    Color save = g.getColor();

    int pressedDelta = getModel().isPressed() ? 1 : 0;
    int midX = pressedDelta;
    int midY = pressedDelta;
    g.setColor(Color.black);

    // For north, three rows are drawn upward from five pixels below the top: five pixels wide,
    // then three, then one, forming a point.
    int i;
    if (getDirection() == SwingConstants.NORTH) {
      i = 0;
      midX += width / 2;
      midY += 5;
      g.drawLine(midX - 2, midY + i, midX + 2, midY + i);
      i--;
      g.drawLine(midX - 1, midY + i, midX + 1, midY + i);
      i--;
      g.drawLine(midX, midY + i, midX, midY + i);
    }
    g.setColor(save);
  }
}
