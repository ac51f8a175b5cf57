package app.ui;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implementation of an animation engine. An animation engine registers itself with the animation
 * loop and repaints the regions changed by its animations.
 */
public class AnimationEngine implements Painter {
  private static final Log log = LogFactory.getLog(AnimationEngine.class);

  private static boolean engineEnabled = true;

  private final AnimationQueueManager animations = new AnimationQueueManager();
  private final ItemList frames = new ItemList();
  private final JComponent component;
  /**
   * Finished entries from one update are collected here before being handed back, and the array is
   * reused on every pass. At most 256 entries can finish in the same update.
   */
  private final Transition[] pending = new Transition[256];
  private long lastFrameTime;

  private boolean trace = false;
  /**
   * A weak reference, so the engine does not keep the paint handler reachable. If get() returns
   * null, every repaint request is skipped.
   */
  private WeakReference repaintListenerRef;


  /**
   * Creates new AnimationEngine.
   *
   * @param component used to report changes made by the animation engine.
   */
  public AnimationEngine(JComponent component) {
    this.component = component;
    // The ancestor lookup runs only once, here. If the component has no PaintHandler ancestor yet,
    // the reference holds null for the engine's lifetime.
    this.repaintListenerRef = new WeakReference(findRepaintListener());
  }

  /**
   * Reports whether the engine is enabled.
   */
  public static boolean isEngineEnabled() {
    return engineEnabled;
  }

  /**
   * Sets whether the engine is enabled.
   */
  public static void setEngineEnabled(boolean engineEnabled) {
    AnimationEngine.engineEnabled = engineEnabled;
  }

  public String dumpState() {
    String newLine = System.getProperty("line.separator");
    StringBuffer sb = new StringBuffer(newLine);
    sb.append(" --> AnimationEngine hashcode: ").append(hashCode()).append(newLine);
    sb.append("engineEnabled: ").append(engineEnabled).append(newLine);
    sb.append("trace: ").append(trace).append(newLine);
    sb.append("lastFrame: ").append(new Date(lastFrameTime)).append(newLine);
    sb.append(AnimationLoop.instance.describe()).append(newLine);
    sb.append(" <-- AnimationEngine hashcode: ").append(hashCode()).append(newLine);

    // output _once_ to log
    trace = true;
    return sb.toString();
  }

  /**
   * Adds the specified transition to the specified queue and registers this engine with the
   * animation loop.
   */
  public void schedule(int queue, Transition entry) {
    if (entry != null) {
      // Every schedule call re-registers with the loop and restarts the idle timer.
      animations.enqueue(queue, entry);
      register();
    }
  }

  public final ItemList getFrames() {
    return frames;
  }

  public void setRangeEnabled(boolean flag, int startIndex, int endIndex) {
    frames.setRangeEnabled(flag, startIndex, endIndex);
    if (repaintListenerRef != null) {
      PaintHandler repaintListener = (PaintHandler) repaintListenerRef.get();
      if (repaintListener != null) {
        // Enabling or disabling frames can change anything drawn, so the whole component is
        // repainted.
        repaintListener.paintRegion(0, 0, component.getWidth(), component.getHeight(), component);
      }
    }
  }

  /**
   * Removes all animations and frames previously added.
   */
  public void reset() {
    log.debug("AnimationEngine.reset");
    unregister();
    animations.reset();
    frames.clear();
    if (repaintListenerRef != null) {
      PaintHandler repaintListener = (PaintHandler) repaintListenerRef.get();
      if (repaintListener != null) {
        repaintListener.paintRegion(0, 0, component.getWidth(), component.getHeight(), component);
      }
    }
  }

  /**
   * Registers this AnimationEngine with the animation loop.
   */
  private void register() {
    AnimationLoop.instance.addEngine(this);
    // Resetting the frame time here makes the one-minute idle timeout count from the latest
    // scheduling.
    lastFrameTime = currentMillis();
  }

  /**
   * Unregisters this AnimationEngine from the animation loop.
   */
  private void unregister() {
    AnimationLoop.instance.removeEngine(this);
  }

  /**
   * Stops the animation loop.
   */
  public static void clearAll() {
    AnimationLoop.instance.stop();
  }

  /**
   * Paints all currently active frames on the supplied Graphics instance.
   */
  public void paint(Graphics graphics) {
    ComponentOverlay[] slots = frames.getSlots();
    // Only the first getCount() slots are painted; the slot array may be longer.
    for (int i = 0; i < frames.getCount(); i++) {
      slots[i].paint(graphics, component);
    }
  }


  private void checkTimerAlive() {
    if (trace) {
      log.error("AnimationEngine.update() was called. Timer is alive!");
      trace = false;
    }
  }


  /**
   * Updates all active animations and repaints the changed region. Returns true if nothing was
   * painted for more than a minute.
   */
  private boolean update2() {
    checkTimerAlive();
    int pendingCount = 0;
    Rectangle updateRegion = null;

    Transition[] activeEntries = animations.getActiveEntries();
    // One timestamp is used for every entry, so all of them are sampled at the same instant and
    // lastFrameTime matches that instant.
    final long now = currentMillis();
    for (int i = 0; i < activeEntries.length; i++) {
      final Transition entry = activeEntries[i];
      if (entry != null) {
        Rectangle bounds;
        // A failing entry is logged and skipped for this pass only; its isDone() is not consulted,
        // so it stays active.
        try {
          bounds = entry.boundsAt(now);
        } catch (Exception e) {
          log.error("***** Exception caught in update() *****", e);
          continue;
        }
        if (bounds != null) {
          if (updateRegion == null) {
            updateRegion = bounds;
          } else {
            // computeUnion grows updateRegion in place to cover these bounds.
            SwingUtilities.computeUnion(
              bounds.x, bounds.y, (int) bounds.getWidth(), (int) bounds.getHeight(), updateRegion);
          }
        }
        if (entry.isDone()) {
          pending[pendingCount] = entry;
          pendingCount++;
        }
      }
    }
    // Finished entries are handed to the queue manager only after every active entry has been
    // sampled.
    for (int i = 0; i < pendingCount; i++) {
      final Transition entry = pending[i];
      animations.onEntryFinished(entry);
    }
    if (updateRegion != null) {
      if (repaintListenerRef != null) {
        PaintHandler repaintListener = (PaintHandler) repaintListenerRef.get();
        if (repaintListener != null) {
          repaintListener.paintRegion(
            updateRegion.x,
            updateRegion.y,
            updateRegion.width,
            updateRegion.height,
            component
          );
        }
      }
      lastFrameTime = now;
    } else {
      // This is reached only when no entry reported bounds. For example, last frame at 1 000 ms
      // and now at 61 001 ms gives 60 001 > 60 000, so the engine reports itself idle.
      final long timeSinceLastFrame = now - lastFrameTime;
      final long frameTimeout = 60 * 1000; // one minute
      if (timeSinceLastFrame > frameTimeout) {
        return true;
      }
    }
    return false;
  }


  /**
   * Returns true when the engine has been idle for over a minute. Exceptions and errors are
   * logged, then rethrown unchanged.
   */
  public boolean tick() {
    boolean stopped;
    try {
      stopped = update2();
    } catch (RuntimeException re) {
      logError(re, "Exception caught in actionPerformed");
      throw re;
    } catch (Error err) {
      logError(err, "Error caught in actionPerformed");
      throw err;
    }

    return stopped;
  }

  public String toString() {
    return "AnimationEngine[" + hashCode() + "]";
  }

  private void logError(Throwable t, String msg) {
    t.printStackTrace();
    log.error(msg, t);
  }

  private long currentMillis() {
    // Milliseconds from the monotonic nanosecond clock; only differences between two readings are
    // meaningful.
    return TimeUnit.NANOSECONDS.toMillis(System.nanoTime());
  }

  /**
   * Looks for a PaintHandler among the ancestors of the component.
   */
  private PaintHandler findRepaintListener() {
    PaintHandler result = (PaintHandler) SwingUtilities.getAncestorOfClass(PaintHandler.class, component);
    log.debug(
      result != null ? "Found a repaintlistener in the parent hierarcy: " + result : "No parent is a repaintListenerRef");
    return result;
  }

}
