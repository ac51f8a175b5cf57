/*
 * Row of three tab buttons for cash, tournament and fun-money games, all reporting to one
 * ActionListener and placed at the style table's cash-button location. On each Pairing event,
 * update selects the button matching the pair's game type and clears the other two.
 */
package app.ui;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;

public class MainTabPanel extends ButtonPanelBase implements ClientMessage {
   private ActionButton2 tournamentButton;
   private ActionButton2 cashButton;
   private ActionButton2 funMoneyButton;

   public MainTabPanel(ActionListener listener) {
      this.tournamentButton = ComponentFactory.getInstance().createInputField("lobby.mainTab.button.tournament", MainTabController.tournamentTabName);
      this.cashButton = ComponentFactory.getInstance().createInputField("lobby.mainTab.button.cash", MainTabController.cashTabName);
      this.funMoneyButton = ComponentFactory.getInstance().createInputField("lobby.mainTab.button.funmoney", MainTabController.funTabName);
      this.tournamentButton.addActionListener(listener);
      this.cashButton.addActionListener(listener);
      this.funMoneyButton.addActionListener(listener);
      this.setOpaque(false);
      Font font = FontResolver.getInstance().getFont(Fonts.tableFont);
      this.tournamentButton.setFont(font);
      this.cashButton.setFont(font);
      this.funMoneyButton.setFont(font);
      // Cash is added first, then tournament and fun money, regardless of the order the buttons
      // were created in.
      this.addButton(this.cashButton);
      this.addButton(this.tournamentButton);
      this.addButton(this.funMoneyButton);
      this.setLocation(StyleKey.pointOf(StyleKey.LOBBY_CASHGAMEBUTTON_LOCATION));
      // The fixed 525 by 22 size is what the row keeps.
      this.setSize(new Dimension(525, 22));
   }

   public void update(Pairing state) {
      GameType2 type = state.getFirst();
      this.tournamentButton.setSelected(type == GameType2.TWO);
      this.cashButton.setSelected(type == GameType2.ONE);
      // A type other than the three constants leaves every button unselected.
      this.funMoneyButton.setSelected(type == GameType2.THREE);
   }

   public void handleEvent(Object state) {
      this.update((Pairing)state);
   }
}
