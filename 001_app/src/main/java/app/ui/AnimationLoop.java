package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Timer;

/**
 * The one timer that ticks the registered animation engines on the event thread.
 */
public class AnimationLoop implements ActionListener {

  public static final AnimationLoop instance = new AnimationLoop();

  private final List engines = new ArrayList();
  private final Timer timer = new Timer(40, this);

  public synchronized void addEngine(AnimationEngine engine) {
    if (!engines.contains(engine)) {
      engines.add(engine);
    }
    timer.start();
  }

  public synchronized void removeEngine(AnimationEngine engine) {
    engines.remove(engine);
    if (engines.isEmpty()) {
      timer.stop();
    }
  }

  public synchronized void stop() {
    engines.clear();
    timer.stop();
  }

  public synchronized String describe() {
    return "AnimationLoop[running=" + timer.isRunning() + ", engines=" + engines + "]";
  }

  /**
   * Ticks every engine; an engine that has painted nothing for a while leaves the loop.
   */
  public void actionPerformed(ActionEvent e) {
    AnimationEngine[] current;
    synchronized (this) {
      current = (AnimationEngine[]) engines.toArray(new AnimationEngine[engines.size()]);
    }
    for (int i = 0; i < current.length; i++) {
      if (current[i].tick()) {
        removeEngine(current[i]);
      }
    }
  }
}
