/*
 * Keeps a scroll bar pinned to the bottom while the user stays near it, and otherwise remembers
 * the user's position. Each adjustment records the target position. restoreScroll, called after
 * content changes, applies that target later on the event thread.
 */
package app.ui;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;

public class ScrollBarAutoScroller implements AdjustmentListener
{
   private JScrollBar scrollBar;
   private boolean atBottom = true;
   private int pendingValue = -1;
   private int maxPos = -1;

   public ScrollBarAutoScroller(JScrollBar scrollBar)
   {
      this.scrollBar = scrollBar;
      scrollBar.addAdjustmentListener(this);
   }

   public void adjustmentValueChanged(AdjustmentEvent e)
   {
      if (!atBottom)
      {
         pendingValue = e.getValue();
      }
      else
      {
         int lastMax = maxPos;
         maxPos = scrollBar.getMaximum() - scrollBar.getVisibleAmount();
         // If the new value is within 5 of the previous bottom, the bar follows to the new bottom;
         // maxPos starts at -1, so the first event always does.
         pendingValue = (e.getValue() + 5 >= lastMax) ? maxPos : e.getValue();
      }

      atBottom = isNearBottom();
   }

   private boolean isNearBottom()
   {
      // The bar counts as at the bottom when the visible end is within 5 units of the maximum.
      return (scrollBar.getValue() + scrollBar.getVisibleAmount()) >= (scrollBar.getMaximum() - 5);
   }

   public void restoreScroll()
   {
      if (!isAtBottom())
      {
         SwingUtilities.invokeLater(new Runnable()
            { public void run() { applyPendingValue(); } });
      }
      else
      {
         SwingUtilities.invokeLater(new Runnable()
            { public void run() { ScrollBarAutoScroller.this.scrollBar.setValue(maxPos); } });
      }
   }

   public void applyPendingValue()
   {
      scrollBar.setValue(pendingValue);
   }

   public boolean isAtBottom()
   {
      return atBottom;
   }
}
