/*
 * Model behind the hand history viewer. It loads the saved index of hand keys and tables from
 * HandHistoryReader, keeps the keys sorted by numeric id from highest down, and exposes a visible
 * subset cut by the display limit. addHand and setDisplayLimit rebuild that subset and fire an
 * event of type 1. selectHand fetches the chosen hand's text from the store and fires type 0 when
 * text is found. Each constructed model becomes the static viewer.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HandHistoryModel extends EventDispatcher implements Displayable {
   private HandHistoryReader store = new HandHistoryReader();
   /**
    * Keys are numeric strings compared as integers in reverse, so "9", "10" and "120" sort as 120,
    * 10, 9; a non-numeric key would throw NumberFormatException during sorting.
    */
   private Comparator handComparator = new Comparator() {
      public int compare(Object first, Object second) {
         Integer two = new Integer((String)second);
         Integer key = new Integer((String)first);
         return two.compareTo(key);
      }
   };
   private Map handsByKey = new HashMap();
   private List handKeys = new ArrayList();
   private List visibleKeys = new ArrayList();
   private String selectedHand = "";
   private int displayLimit = 0;
   private boolean showAll = true;
   private static HandHistoryModel viewer;

   public HandHistoryModel() {
      this.loadHands();
      viewer = this;
   }

   /** The model of the viewer opened last, which the index writer tells each new hand; null before one opens. */
   public static HandHistoryModel getViewer() {
      return viewer;
   }

   private void loadHands() {
      this.handsByKey.putAll(this.store.loadHandHistoryIndex());
      // Keys loaded here are sorted only in refreshVisible, so the visible list stays empty until
      // addHand or setDisplayLimit runs.
      this.handKeys.addAll(this.handsByKey.keySet());
   }

   public void addHand(int handId, TableName table) {
      this.handsByKey.put("" + handId, table);
      this.handKeys.add("" + handId);
      this.refreshVisible();
      this.fire(this.createEvent(1));
   }

   private void refreshVisible() {
      Collections.sort(this.handKeys, this.handComparator);
      this.visibleKeys.clear();
      if (this.showAll) {
         this.visibleKeys.addAll(this.handKeys);
      } else if (this.getDisplayLimit() >= this.handKeys.size()) {
         this.visibleKeys.addAll(this.handKeys);
      } else {
         this.visibleKeys.addAll(this.handKeys.subList(0, this.getDisplayLimit()));
      }

   }

   public void handleEvent(KeyedValue ev) {
   }

   public void selectHand(String key) {
      if (this.handsByKey.containsKey(key)) {
         TableName table = (TableName)this.handsByKey.get(key);
         String text = this.store.getGameText(table.getPath(), key);
         // Null or empty text stores a not-found message ending in the key and fires no event; a
         // key absent from the map changes nothing.
         if (text != null && !text.equals("")) {
            this.setSelectedHand(text);
            this.fire(new KeyedValue(0));
            return;
         }

         this.setSelectedHand(HandHistoryMessages.getMessage("HandHistoryModel.2") + key);
      }

   }

   public String getSelectedHand() {
      return this.selectedHand;
   }

   public void setSelectedHand(String selectedHand) {
      this.selectedHand = selectedHand;
   }

   /**
    * Returns the live list, which later refreshes clear and refill in place.
    */
   public List getVisibleHands() {
      return this.visibleKeys;
   }

   public int getDisplayLimit() {
      return this.displayLimit;
   }

   public void setDisplayLimit(int limit) {
      // -1 means show all; displayLimit then records the key count at that moment.
      if (limit == -1) {
         this.showAll = true;
         this.displayLimit = this.handKeys.size();
      } else {
         this.showAll = false;
         this.displayLimit = limit;
      }

      this.refreshVisible();
      this.fire(this.createEvent(1));
   }

   private KeyedValue createEvent(int type) {
      KeyedValue event = new KeyedValue(type);
      event.setSource(this);
      return event;
   }

   /**
    * The untyped entry point casts and forwards to the KeyedValue overload, which does nothing.
    */
   public void handleEvent(Object event) {
      this.handleEvent((KeyedValue)event);
   }
}
