/*
 * Pairs a Swing component with a RowFilter; abstract, so subclasses provide the IntCallback
 * behaviour.
 */
package app.ui;

import javax.swing.JComponent;

public abstract class ComponentHolder implements IntCallback
{
   public JComponent component;
   public RowFilter model;
 
   public ComponentHolder(JComponent component, RowFilter filter)
   {
      this.component = component;
      this.model = filter;
   }
}
