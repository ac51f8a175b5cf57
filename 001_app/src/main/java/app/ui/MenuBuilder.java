/*
 * Builds Swing menu bars, menus, menu items and link-button panels from a sequence of calls. A
 * stack holds the containers; its top is where the next component goes. Methods that create
 * containers push them and clearEntries pops them. Every created component is registered by id in
 * the map given to setComponentMap. Items are bound to actions looked up by label. Check and radio
 * items also record label-to-id entries in the label map and report state changes to the
 * UiEventListener. Both maps must be set before any build call.
 */
package app.ui;

import com.welnebex.poker.client.gui.action.NullAction;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;

public class MenuBuilder implements TextStore
{
   private final ComponentFactory componentFactory;
   private final UiEventListener actionSource;
   private final Map actions;
   private final Stack containerStack = new Stack();
   private final Map buttonGroups = new HashMap();
   private boolean pendingSeparator;
   private String resourcePrefix = "custom";
   private Map components;
   private Map labels;
   private boolean hideUnauthorized;

   public MenuBuilder(ComponentFactory componentFactory, UiEventListener actionSource, Map actions)
   {
      this.componentFactory = componentFactory;
      this.actionSource = actionSource;
      this.actions = actions;
   }

   public void setComponentMap(Map components)
   {
      this.components = components;
   }

   public void setLabelMap(Map labels)
   {
      this.labels = labels;
   }

   public void setHideUnauthorized(boolean value)
   {
      hideUnauthorized = value;
   }

   /**
    * Replaces the property prefix and returns the previous one so the caller can restore it; null
    * resets it to "custom". After getEntry("lobby"), a menu named file uses
    * "lobby.menu.menus.file".
    */
   public String getEntry(String propertyPrefix)
   {
      String old = resourcePrefix;

      resourcePrefix = propertyPrefix;

      if (resourcePrefix == null)
      {
         resourcePrefix = "custom";
      }

      return old;
   }

   public void addEntry(String id)
   {
      // The bar is registered but not attached to any container, since it becomes the root of the
      // stack.
      JMenuBar menuBar = new JMenuBar();

      registerComponent(id, menuBar);
      containerStack.push(menuBar);
   }

   public void flush()
   {
      pendingSeparator = true;
   }

   private void flushSeparator()
   {
      // The top of the stack must be a JMenu here, because the cast fails on a bar or panel.
      if (pendingSeparator)
      {
         pendingSeparator = false;
         ((JMenu) currentContainer()).addSeparator();
      }
   }

   public void removeEntry(String name)
   {
      String propertyName = resourcePrefix + ".menu.menus.".concat(name);
      JMenu menu = componentFactory.createMenu(propertyName);

      // The menu is attached to the current container before it is pushed, so later items go
      // inside it.
      addComponent(name, menu);
      containerStack.push(menu);
   }

   public void addEntryWithValue(String id, String text)
   {
      String propertyName = resourcePrefix + ".menu.menuitems.".concat(id);
      String label = (text == null) ? id : text;
      JMenuItem item = componentFactory.createMenuItem(propertyName, label);

      configureButton(item, label);

      // When hideUnauthorized has hidden the item, it is neither registered nor attached, so its
      // id stays free.
      if (item.isVisible())
      {
         addComponent(id, item);
      }
   }

   public void updateEntry(final String id, final String label)
   {
      String propertyName = resourcePrefix + ".menu.menuitems.".concat(id);
      final JCheckBoxMenuItem item = componentFactory.createCheckBoxMenuItem(propertyName, label);

      // A checkbox records the value "true" under its label, mapped to this id; its listener then
      // reports "true" or "false" on every toggle.
      registerLabel(label, id, "true");

      item.addItemListener(new ItemListener()
         {
            public void itemStateChanged(ItemEvent event)
            {
               boolean value = item.isSelected();

               getActions(MenuBuilder.this).onItem(label, String.valueOf(value), event);
            }
         });

      addComponent(id, item);
   }

   public void addEntryWithKey(String id, final String label, final String value)
   {
      String propertyName = resourcePrefix + ".menu.menuitems.".concat(id);
      final JRadioButtonMenuItem item = componentFactory.createRadioMenuItem(propertyName, label);

      // Radio items that share a label share one ButtonGroup, so selecting one deselects the
      // others.
      addToGroup(label, item);
      registerLabel(label, id, value);

      item.addItemListener(new ItemListener()
         {
            public void itemStateChanged(ItemEvent event)
            {
               // Deselection events are ignored, so each switch reports only the newly chosen
               // value.
               if (item.isSelected())
               {
                  getActions(MenuBuilder.this).onItem(label, value, event);
               }
            }
         });

      addComponent(id, item);
   }

   public void deleteEntry(String id)
   {
      JPanel panel = componentFactory.createSpecialPanel("lobby.links.panel");

      registerComponent(id, panel);
      containerStack.push(panel);
   }

   public void updateEntryValue(String id, String value)
   {
      String label = (value == null) ? id : value;
      // The new button's index is one more than the number of buttons already in the panel, so the
      // first one gets 1.
      int buttonCount = ((JPanel) currentContainer()).getComponentCount() + 1;
      ActionButton item= componentFactory.createSizedText("lobby.links.button", buttonCount, label);

      // Unlike addEntryWithValue, this button is attached even when configureButton hides it.
      configureButton(item, label);
      addComponent(id, item);
   }

   public void clearEntries()
   {
      // Clearing the flag stops a flush at the end of a container from adding a separator to its
      // parent.
      containerStack.pop();
      pendingSeparator = false;
   }

   private void configureButton(AbstractButton button, String actionId)
   {
      // The action is keyed by the label text; an unknown label gets a NullAction with that id,
      // routed to this builder's listener.
      PokerAction action = (PokerAction) actions.get(actionId);

      if (action == null)
      {
         action = new NullAction();
         action.setActionId(actionId);
         action.setHandler(actionSource);
      }

      // save button settings

      Icon icon = button.getIcon();
      // setAction copies the action's icons, text and mnemonic onto the button, so the values made
      // by the factory, including the icon read just above, are saved here and put back
      // afterwards.
      Icon pressedIcon = button.getPressedIcon();
      Icon rolloverIcon = button.getRolloverIcon();
      Icon rolloverSelectedIcon = button.getRolloverSelectedIcon();
      Icon disabledIcon = button.getDisabledIcon();
      Icon disabledSelectedIcon = button.getDisabledSelectedIcon();
      String text = button.getText();
      int mnemonic = button.getMnemonic();

      // apply action settings

      button.setAction(action);

      // restore button settings

      button.setIcon(icon);
      button.setPressedIcon(pressedIcon);
      button.setRolloverIcon(rolloverIcon);
      button.setRolloverSelectedIcon(rolloverSelectedIcon);
      button.setDisabledIcon(disabledIcon);
      button.setDisabledSelectedIcon(disabledSelectedIcon);
      button.setText(text);
      button.setMnemonic(mnemonic);

      if (this.hideUnauthorized)
      {
         if (!action.isSupportedOnApplet())
         {
            button.setVisible(false);
         }
      }
   }

   private void registerLabel(String label, String componentId, String v)
   {
      Map menuItems = (Map) labels.get(label);

      if (menuItems == null)
      {
         menuItems = new HashMap();
         labels.put(label, menuItems);
      }

      menuItems.put(v, componentId);
   }

   private void addComponent(String id, JComponent component)
   {
      flushSeparator();
      registerComponent(id, component);
      attach(component);
   }

   private void registerComponent(String id, JComponent component)
   {
      // Ids must be unique across the whole build; a repeated id throws IllegalStateException and
      // leaves the first entry in place.
      if (components.containsKey(id))
      {
         throw new IllegalStateException("Component id=" + id + " is already in the map");
      }

      components.put(id, component);
   }

   private void addToGroup(String label, JRadioButtonMenuItem button)
   {
      ButtonGroup group = (ButtonGroup) buttonGroups.get(label);

      if (group == null)
      {
         group = new ButtonGroup();
         buttonGroups.put(label, group);
      }

      group.add(button);
   }

   private void attach(JComponent component)
   {
      Object container = currentContainer();

      // A bar accepts only menus and a menu accepts only menu items, so these casts fail if the
      // stack top and the component kind do not match; any other container uses plain add.
      if (container instanceof JMenuBar)
      {
         ((JMenuBar) container).add((JMenu) component);
      }
      else if (container instanceof JMenu)
      {
         ((JMenu) container).add((JMenuItem) component);
      }
      else
      {
         ((JComponent) container).add(component);
      }
   }

   private Object currentContainer()
   {
      return containerStack.peek();
   }

   public static UiEventListener getActions(MenuBuilder builder)
   {
      return builder.actionSource;
   }
}
