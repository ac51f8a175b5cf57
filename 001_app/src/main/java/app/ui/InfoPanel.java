/*
 * A themed panel showing a title label above a column of text lines laid out with SpringLayout.
 * Callers clear it, set a title, add lines and then call refresh to lay out and repaint. addLine
 * never advances lineCount; only nextLine does.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;

public class InfoPanel extends ThemedPanel
{
   public JLabel titleLabel;

   public final JPanel linesPanel = new JPanel();

   public int lineCount = 0;

   public final int maxLines = 10;
   public final int rowGap = 2;
   public final int columnGap = 2;

   public InfoPanel()
   {
      setBorder(BorderFactory.createEmptyBorder(7, 10, 0, 10));
      setLayout(new BorderLayout());

      titleLabel = new JLabel("");
      titleLabel.setHorizontalAlignment(SwingConstants.LEFT);
      titleLabel.setFont(getLabelFont());
      titleLabel.setForeground(getTextColor());

      linesPanel.setLayout(new SpringLayout());
      linesPanel.setBorder(BorderFactory.createEmptyBorder(rowGap, 0, 0, 0));
      linesPanel.setOpaque(false);

      add(titleLabel, BorderLayout.PAGE_START);
      add(linesPanel, BorderLayout.CENTER);
   }

   /**
    * Resets title, labels and counter together; nothing is laid out again until refresh is called.
    */
   public void clearLines()
   {
      setTitle("");
      linesPanel.removeAll();

      lineCount = 0;
   }

   public void setTitle(String title)
   {
      titleLabel.setText(title);
   }

   public int nextLine()
   {
      return lineCount++;
   }

   /**
    * Lines are refused only once the counter exceeds maxLines, so at a count of 10 a line is still
    * added. Each label is x wide and as tall as the text font size plus rowGap, e.g. 12 + 2 = 14
    * pixels.
    */
   public void addLine(String text, int x, int alignment)
   {
      if (lineCount > maxLines)
      {
         return;
      }

      Font font = getTextFont();
      int h = font.getSize() + rowGap;

      JLabel label = new JLabel(text);
      label.setHorizontalAlignment(alignment);
      label.setFont(font);
      label.setMaximumSize(new Dimension(x, h));
      label.setPreferredSize(new Dimension(x, h));
      label.setForeground(getTextColor());

      linesPanel.add(label);
   }

   
   public void refresh()
   {
      linesPanel.revalidate();
      linesPanel.repaint();
   }
}
