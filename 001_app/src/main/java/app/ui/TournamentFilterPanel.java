/*
 * Keeps the filter widgets and the controller's filter in step in both directions. handleEvent
 * copies the current filter values into the three combo boxes and two check boxes, and raises the
 * inherited updating flag while it does so. choose sends a single user change to the controller
 * according to which widget fired.
 */
package app.ui;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

/**
 * The tournament filter's view: buy-in, game and limit, hide started tournaments, only my tournaments. A choice
 * goes to the controller; the filter's changes come back and are shown.
 */
public class TournamentFilterPanel extends OptionsPanel {
   private final PanelController controller;
   private final JComboBox buyIns;
   private final JComboBox games;
   private final JComboBox limits;
   private final JCheckBox hideStarted;
   private final JCheckBox myTourneys;

   public TournamentFilterPanel(PanelController controller) {
      this.controller = controller;
      buyIns = addComboBox("lobby.filter.buyin");
      games = addComboBox("lobby.filter.game");
      limits = addComboBox("lobby.filter.limit");
      hideStarted = addCheckBox("lobby.filter.hideStarted");
      myTourneys = addCheckBox("lobby.filter.myTourneys");
      // Fills the widgets once with the current filter. handleEvent never reads its argument, so
      // null is accepted, and any event simply refreshes every widget.
      handleEvent(null);
   }

   public void handleEvent(Object event) {
      TourneyFilter filter = controller.getDispatcher();
      TableLayoutProvider slots = GameDataProvider.getInstance();
      updating = true;
      // Each combo box gets its slot list from GameDataProvider, and the filter's current value is
      // selected through findSlot.
      fill(buyIns, slots.getLeftSlots(), slots.findSlot(filter.getBuyin(), null));
      fill(games, slots.getRightSlots(), slots.findSlot(filter.getRuleType(), null));
      fill(limits, slots.getCenterSlots(), slots.findSlot(filter.getLimit(), null));
      hideStarted.setSelected(filter.isHideStarted());
      myTourneys.setSelected(filter.isShowMyTourneys());
      updating = false;
   }

   /**
    * The combo box selection is cast to the type that picks the matching addListener overload:
    * ViewMode for buy-in, Feature for game and Rank for limit. A source that matches no widget is
    * ignored.
    */
   protected void choose(Object source) {
      if (source == buyIns) {
         controller.addListener((ViewMode) selected(buyIns));
      } else if (source == games) {
         controller.addListener((Feature) selected(games));
      } else if (source == limits) {
         controller.addListener((Rank) selected(limits));
      } else if (source == hideStarted) {
         controller.setActive(hideStarted.isSelected());
      } else if (source == myTourneys) {
         controller.setHighlighted(myTourneys.isSelected());
      }
   }
}
