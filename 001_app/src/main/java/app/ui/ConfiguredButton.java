/*
 * A non-focusable button that takes its icons, size and bounds from a configuration and can route
 * its repaints through a paint handler. Key events are swallowed, disabling clears any rollover
 * state, and setting an icon resizes the button to that icon.
 */
package app.ui;

import com.welnebex.poker.client.resources.Configuration;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import javax.swing.Icon;
import javax.swing.JButton;

public class ConfiguredButton extends JButton implements GameListener
{
   private PaintHandler repainter;

   
   /**
    * Each key is applied only when present; the normal icon is set before size and bounds, so a
    * configured size or bounds overrides the dimensions that setIcon takes from the icon.
    */
   public void applyConfiguration(Configuration config)
   {
      Icon icon = null;

      if ((icon = config.getIcon("rollover", null)) != null)
      {
         setRolloverIcon(icon);
      }

      if ((icon = config.getIcon("down", null)) != null)
      {
         setPressedIcon(icon);
      }

      if ((icon = config.getIcon("normal", null)) != null)
      {
         setIcon(icon);
      }

      Dimension size;

      if ((size = config.getDimension("size", null)) != null)
      {
         setSize(size);
      }

      Rectangle bounds;

      if ((bounds = config.getRectangle("bounds", null)) != null)
      {
         setBounds(bounds);
      }
   }

   public void processKeyEvent(KeyEvent ev)
   {
      ev.consume();
   }

   /**
    * Once accept has supplied a handler, every repaint request goes to it instead of to Swing's
    * own repaint.
    */
   public void repaint(long tm, int x, int y, int width, int height)
   {
      if (repainter != null)
      {
         repainter.paintRegion(x, y, width, height, this);
      }
      else
      {
         super.repaint(tm, x, y, width, height);
      }
   }

   /**
    * Clearing rollover first keeps a disabled button from staying drawn in its rollover state.
    */
   public void setEnabled(boolean b)
   {
      if (!b && model.isRollover())
      {
         model.setRollover(false);
      }
      super.setEnabled(b);
   }

   public boolean isFocusable()
   {
      return false;
   }

   public void setIcon(Icon icon)
   {
      if (icon != null)
      {
         setSize(icon.getIconWidth(), icon.getIconHeight());
         setPreferredSize(new Dimension(icon.getIconWidth(), icon.getIconHeight()));
      }
      super.setIcon(icon);
   }

   public void accept(PaintHandler repainter)
   {
      this.repainter = repainter;
   }
  

}
