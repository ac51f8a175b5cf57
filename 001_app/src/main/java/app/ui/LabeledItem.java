package app.ui;

/**
 * A filter choice of a combo box: the text it shows and the value it stands for.
 */
public class LabeledItem {
   private final String label;
   private final Ident item;

   public LabeledItem(String label, Ident item) {
      this.label = label;
      this.item = item;
   }

   public Ident getItem() {
      return this.item;
   }

   public String toString() {
      return this.label;
   }
}
