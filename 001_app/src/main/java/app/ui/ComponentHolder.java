package app.ui;

import javax.swing.JComponent;

public abstract class ComponentHolder implements IntCallback
{
   public JComponent component;
   public ComponentFilter model;
 
   public ComponentHolder(JComponent component, ComponentFilter filter)
   {
      this.component = component;
      this.model = filter;
   }
}
