package app.ui;

/**
 * The lobby's selected main tab (GameType2); a change goes to the listeners as a Pairing of the new and the
 * old tab.
 */
public class TabModel extends EventDispatcher {
   private GameType2 value;

   public GameType2 getValue() {
      return this.value;
   }

   public void select(GameType2 tab) {
      if (tab != this.value) {
         GameType2 old = this.value;
         this.value = tab;
         fire(new Pairing(this, tab, old));
      }
   }
}
