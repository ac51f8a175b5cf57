/*
 * Panel background that paints alternating horizontal bands of two colors, one band per row
 * height; create picks white with light gray stripes, or plain white when striped is false.
 */
package app.ui;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

public class StripedPanel extends JPanel
{
  private final int rowHeight;
  private final Color baseColor;
  private final Color stripeColor;
  
  public static JPanel create(int rowHeight, boolean striped)
  {
    Color base = Color.white;
    Color stripes = striped ? new Color(235, 235, 235) : base;
    
    return new StripedPanel(rowHeight, base, stripes);
  }
  
  public StripedPanel(int rowHeight, Color baseColor, Color stripeColor) {
    this.rowHeight = rowHeight;
    this.baseColor = baseColor;
    this.stripeColor = stripeColor;
  }
  
  public void paintComponent(Graphics gc) {
    int height = getHeight();
    int width = getWidth();
    // Integer division counts whole rows only: a height of 50 with rows of 14 paints 3 bands, and
    // the last 8 px stay base color; rowHeight must be nonzero.
    int rowCount = height / rowHeight;
    int rowHeight = this.rowHeight;
    
    gc.setColor(baseColor);
    gc.fillRect(0, 0, width, height);
    
    for (int i = 0; i < rowCount; i++) {
      if (i % 2 == 0) {
        gc.setColor(baseColor);
      } else {
        gc.setColor(stripeColor);
      }
      gc.fillRect(0, i * rowHeight + 1, width, rowHeight + 1);
    }
  }
}
