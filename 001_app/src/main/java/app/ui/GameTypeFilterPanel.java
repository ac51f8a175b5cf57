package app.ui;

import java.awt.event.ActionListener;

import javax.swing.JToggleButton;

/**
 * A row of toggle buttons above the lobby's list (the game groups of the cash tables, the tournament types), one
 * selected at a time; a click goes to the listener with the button's command.
 */
public class GameTypeFilterPanel extends ButtonPanelBase {
   private final ActionListener listener;

   public GameTypeFilterPanel(ActionListener listener) {
      this.listener = listener;
      setOpaque(false);
      setLocation(StyleKey.pointOf(StyleKey.LOBBY_MAINTABLE_LOCATION));
      setSize(getPreferredSize());
   }

   public JToggleButton createButton(String label, String command) {
      JToggleButton button = new JToggleButton(label);
      button.setActionCommand(command);
      button.setFont(FontResolver.getInstance().getFont(Fonts.tableFont));
      button.addActionListener(this.listener);
      addButton(button);
      revalidate();
      return button;
   }

   /** Adds the button unless one of that name is there already; a selected one is clicked. */
   public void addToggleButton(String name, String command, String text, boolean selected) {
      for (int i = 0; i < getComponentCount(); i++) {
         if (name.equals(getComponent(i).getName())) {
            return;
         }
      }
      JToggleButton button = createButton(text, command);
      button.setName(name);
      if (selected) {
         button.doClick();
      }
   }
}
