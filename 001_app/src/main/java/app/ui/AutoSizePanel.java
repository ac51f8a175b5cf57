/*
 * Null-layout panel whose add(Component) grows the panel's height to the added component's bottom
 * edge, so set bounds before adding.
 */
package app.ui;

import java.awt.Component;

import javax.swing.JPanel;

public class AutoSizePanel extends JPanel
{
   public AutoSizePanel()
   {
      super(null);
   }

   public Component add(Component component)
   {
      int y = component.getBounds().y;

      if (y + component.getBounds().height > getHeight())
      {
         setSize(getWidth(), y + component.getBounds().height);
      }

      return super.add(component);
   }
}
