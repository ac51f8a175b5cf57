/*
 * Builds a game-type filter panel of toggle buttons in the lobby view and reacts to their clicks.
 * The constructor creates the panel with itself as listener, adds it to the lobby view and
 * registers it with the client context. updateButtons fills the panel, and actionPerformed maps a
 * clicked label back to a group, setting the table options' game type and the lobby's group filter
 * mask.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ActionMenuListener implements ActionListener
{
   private final GameTypeFilterPanel buttonPanel;
   private final ClientContext tableContext;

   public ActionMenuListener(ClientContext ctx)
   {
      tableContext = ctx;

      buttonPanel = new GameTypeFilterPanel(this);

      LobbyView.getInstance().add(buttonPanel);
      tableContext.registerFilterPanel(buttonPanel);
   }

   
   /**
    * Adds one toggle per index in the set that passes the sameKind check, preselecting the group
    * whose size equals the configured default.
    */
   public void updateButtons(IndexSet unique)
   {
      int clickedIndex = 0;

      int defaultRevision = ResourceLoader.getInstance().getInt(StyleKey.LOBBY_GROUP_DEFAULT);

      for (int i = 0; i < unique.size(); i++)
      {
         if (unique.contains(i))
         {
            GroupInfo gi = GroupInfo.GROUPS[i];

            if (TableSlot.sameKind(i, gi.getSize()))
            {
               String text = gi.getLabel();
               boolean selected = (gi.getSize() == defaultRevision);

               buttonPanel.addToggleButton(gi.getLabel(), gi.getLabel(), text, selected);
            }
         }
      }
   }

   
   public void actionPerformed(ActionEvent e)
   {
      // Matching is by label, so the first group whose label equals the action command wins; index
      // zero is never checked.
      for (int i = 1; i < GroupInfo.GROUPS.length; i++)
      {
         GroupInfo gi = GroupInfo.GROUPS[i];

         if (gi.getLabel().equals(e.getActionCommand()))
         {
            tableContext.getTableOptions().setGameType(Feature.fromValue(gi.getSize()));
            tableContext.getLobbyModel().getGroupFilter().setMask(gi.getMask());

            break;
         }
      }
   }
}
