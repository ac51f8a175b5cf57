/*
 * Builds a two-column grid of labelled combo boxes and check boxes and keeps them in step with the
 * presenter's table options both ways. handleEvent redraws every control from the current options
 * with the updating flag set, so action events fired while filling are not taken as user choices;
 * actionPerformed hands real user changes to choose, which calls the matching presenter setter.
 * The public constructor must create all five controls before its first handleEvent call, since
 * handleEvent uses each one.
 */
package app.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The cash-table filter's view: limit, stakes and table size for the selected game, hide full and hide empty
 * tables. A choice goes to the presenter; the filter's changes come back and are shown.
 */
public class OptionsPanel implements BaseListener, ActionListener {
   protected final JPanel panel = new JPanel(new GridLayout(0, 2, 6, 2));
   /**
    * True only while handleEvent rewrites the controls; filling and selecting combo items fires
    * action events, which without this flag would send the shown values straight back to the
    * presenter.
    */
   protected boolean updating;
   private Panel presenter;
   private JComboBox limits;
   private JComboBox stakes;
   private JComboBox sizes;
   private JCheckBox hideFull;
   private JCheckBox hideEmpty;

   public OptionsPanel(Panel presenter) {
      this();
      this.presenter = presenter;
      limits = addComboBox("lobby.filter.limit");
      stakes = addComboBox("lobby.filter.stakes");
      sizes = addComboBox("lobby.filter.seats");
      hideFull = addCheckBox("lobby.filter.hideFull");
      hideEmpty = addCheckBox("lobby.filter.hideEmpty");
      handleEvent(null);
   }

   /**
    * Prepares only the transparent 240 by 110 grid panel, leaving presenter and the controls
    * unset.
    */
   protected OptionsPanel() {
      panel.setOpaque(false);
      panel.setPreferredSize(new Dimension(240, 110));
   }

   public JPanel getPanel() {
      return panel;
   }

   /** Shows the filter's settings; the choices offered are those of its game. */
   public void handleEvent(Object event) {
      TableOptions options = presenter.getOptions();
      TableLayoutProvider slots = TableRuleSet.forType(options.getGameType());
      updating = true;
      // Each combo box gets the slot list for its position from the game's layout provider and
      // selects the slot found for the current value, e.g. limits gets the left slots with the one
      // matching the current rules chosen.
      fill(limits, slots.getLeftSlots(), slots.findSlot(options.getRules(), options.getGameType()));
      fill(stakes, slots.getRightSlots(), slots.findSlot(options.getLimits(), options.getGameType()));
      fill(sizes, slots.getCenterSlots(), slots.findSlot(options.getStakes(), options.getGameType()));
      hideFull.setSelected(options.isHideFullTables());
      hideEmpty.setSelected(options.isHideEmptyTables());
      updating = false;
   }

   public void actionPerformed(ActionEvent e) {
      if (!updating) {
         choose(e.getSource());
      }
   }

   /** The user changed the component: its setting goes to the filter. */
   protected void choose(Object source) {
      if (source == limits) {
         // The casts rely on each combo box holding LabeledItems whose items are of the type its
         // setter takes: limits give a Rank, stakes a Position, sizes a SeatConstant.
         presenter.setRules((Rank) selected(limits));
      } else if (source == stakes) {
         presenter.setLimits((Position) selected(stakes));
      } else if (source == sizes) {
         presenter.setStakes((SeatConstant) selected(sizes));
      } else if (source == hideFull) {
         presenter.setHideFullTables(hideFull.isSelected());
      } else if (source == hideEmpty) {
         presenter.setHideEmptyTables(hideEmpty.isSelected());
      }
   }

   protected JComboBox addComboBox(String name) {
      // The label and the box read keys derived from the same name, the box's key with ".choice"
      // appended.
      JLabel label = ComponentFactory.getInstance().createLabel(name);
      label.setForeground(Color.white);
      JComboBox box = ComponentFactory.getInstance().createComboBox(name + ".choice");
      box.addActionListener(this);
      panel.add(label);
      panel.add(box);
      return box;
   }

   protected JCheckBox addCheckBox(String name) {
      JCheckBox box = ComponentFactory.getInstance().createCheckBox(name, name);
      box.setOpaque(false);
      box.setForeground(Color.white);
      box.addActionListener(this);
      panel.add(box);
      return box;
   }

   protected void fill(JComboBox box, LabeledItem[] items, LabeledItem selected) {
      // Cleared first so the box holds only the items of the current game.
      box.removeAllItems();
      for (int i = 0; i < items.length; i++) {
         box.addItem(items[i]);
      }
      box.setSelectedItem(selected);
   }

   protected static Ident selected(JComboBox box) {
      // Returns the Ident that the chosen LabeledItem stands for, not its shown label.
      return ((LabeledItem) box.getSelectedItem()).getItem();
   }
}
