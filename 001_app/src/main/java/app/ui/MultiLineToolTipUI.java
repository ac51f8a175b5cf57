/*
 * Tooltip look that lays text out on several lines. getPreferredSize splits the tip text at line
 * breaks, sizes the tip to the widest line and the line count, and stores the lines. paint draws
 * only the lines stored by the most recent size computation.
 */
package app.ui;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicToolTipUI;

public class MultiLineToolTipUI extends BasicToolTipUI
{
  private String[] lines;
  
  public MultiLineToolTipUI()
  {
    super();
  }
  
  public Dimension getPreferredSize(JComponent c)
  {
    int prefHeight = 0;
    
    FontMetrics metrics = c.getFontMetrics(c.getFont());
    
    String tipText = ((JToolTip)c).getTipText();
    
    if (tipText == null)
    {
      tipText = "";
    }
    
    BufferedReader br = new BufferedReader(new StringReader(tipText));
    
    int prefWidth = 0;
    
    ArrayList lines = new ArrayList();
    
    try
    {
      String line;
      while ((line = br.readLine()) != null)
      {
        int width = SwingUtilities.computeStringWidth(metrics, line);
        prefWidth = prefWidth < width ? width : prefWidth;
        lines.add(line);
      }
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    
    int prefLine = 0;
    // Empty or null text stores no lines but still reserves one line of height.
    if (lines.size() < 1)
    {
      this.lines = null;
      prefLine = 1;
    }
    else {
      prefLine = lines.size();
      this.lines = new String[prefLine];
      this.lines = ((String[])lines.toArray(this.lines));
    }
    
    prefHeight = metrics.getHeight() * prefLine;
    
    // Adds 6 px of width and 4 px of height as padding; for example, three lines in a 15 px-high
    // font give a height of 45 + 4 = 49.
    return new Dimension(prefWidth + 6, prefHeight + 4);
  }
  
  public void paint(Graphics g, JComponent c)
  {
    FontMetrics metrics = g.getFontMetrics(g.getFont());
    
    Dimension size = c.getSize();
    
    g.setColor(c.getBackground());
    
    g.fillRect(0, 0, size.width, size.height);
    
    g.setColor(c.getForeground());
    
    if (lines != null) {
      for (int i = 0; i < lines.length; i++) {
        // Each baseline sits one line height lower than the last, starting at x = 3 inside the
        // width padding.
        g.drawString(lines[i], 3, metrics.getHeight() * (i + 1) - 1);
      }
    }
  }
}
