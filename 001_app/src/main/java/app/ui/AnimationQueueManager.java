package app.ui;

/**
 * Runs the transitions of each queue one after another and the queues side by side.
 */
public class AnimationQueueManager {

  private static final int QUEUE_COUNT = 10;

  private final AnimationQueue[] queues = new AnimationQueue[QUEUE_COUNT];
  private final Transition[] active = new Transition[QUEUE_COUNT];

  public AnimationQueueManager() {
    for (int i = 0; i < QUEUE_COUNT; i++) {
      queues[i] = new AnimationQueue();
    }
  }

  public synchronized void enqueue(int queue, Transition entry) {
    if (active[queue] == null) {
      active[queue] = entry;
    } else {
      queues[queue].push(entry);
    }
  }

  /**
   * The running transition of each queue, null where a queue is empty.
   */
  public synchronized Transition[] getActiveEntries() {
    return (Transition[]) active.clone();
  }

  /**
   * Starts the next transition of the queue the finished one ran in.
   */
  public synchronized void onEntryFinished(Transition entry) {
    for (int i = 0; i < QUEUE_COUNT; i++) {
      if (active[i] == entry) {
        active[i] = queues[i].pop();
      }
    }
  }

  public synchronized void reset() {
    for (int i = 0; i < QUEUE_COUNT; i++) {
      queues[i].clear();
      active[i] = null;
    }
  }
}
