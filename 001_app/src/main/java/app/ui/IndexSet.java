package app.ui;

import java.util.BitSet;

/**
 * A set of small non-negative numbers (the game kinds of the listed tables ...).
 */
public class IndexSet {
   private final BitSet members = new BitSet();

   public void add(int index) {
      this.members.set(index);
   }

   public boolean contains(int index) {
      return this.members.get(index);
   }

   /** One more than the largest member, 0 when empty. */
   public int size() {
      return this.members.length();
   }
}
