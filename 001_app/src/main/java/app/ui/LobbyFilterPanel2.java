/*
 * Holds the lobby filter image panel with two child panels and shows exactly one, chosen by the
 * game type in each Pairing event: the right panel for GameType2.TWO, the left for any other type.
 * Both setters must run before the first update, because update uses both panels.
 */
package app.ui;

import javax.swing.JPanel;

public class LobbyFilterPanel2 implements ClientMessage {
   private JPanel leftPanel;
   private JPanel rightPanel;
   private JPanel container = ComponentFactory.getInstance().createImagePanel("lobby.filter.panel");

   public void setLeftPanel(JPanel panel) {
      this.leftPanel = panel;
      this.container.add(panel);
   }

   public void setRightPanel(JPanel panel) {
      this.rightPanel = panel;
      this.container.add(panel);
   }

   public void setLeftVisible(boolean visible) {
      this.leftPanel.setVisible(visible);
   }

   public void setRightVisible(boolean visible) {
      this.rightPanel.setVisible(visible);
   }

   public JPanel getContainer() {
      return this.container;
   }

   public void update(Pairing state) {
      if (state.getFirst() == GameType2.TWO) {
         this.setRightVisible(true);
         this.setLeftVisible(false);
      } else {
         this.setRightVisible(false);
         this.setLeftVisible(true);
      }

   }

   public void handleEvent(Object state) {
      this.update((Pairing)state);
   }
}
