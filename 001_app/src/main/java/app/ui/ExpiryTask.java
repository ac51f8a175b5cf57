package app.ui;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *  Periodic task that enumerates the entries of a Map and removes
 *  inactive ones. All tasks share one scheduler, which is stopped
 *  once the last task has been cancelled.
 */
public class ExpiryTask implements Runnable {

  private static final Log log = LogFactory.getLog(ExpiryTask.class);

  /**
   * Created lazily by schedule and discarded when the last task is cancelled. Always accessed
   * under lock.
   */
  private static BaseScheduler scheduler = null;

  private static final HashSet activeTasks = new HashSet();

  private static Object lock = new Object();

  /**  Delay between reaper executions */
  private long delay;

  /**  Max inactive age for a record before deletion */
  private long maxAge;

  private Map entries;

  private volatile boolean cancelled;

  /**
   * Handle of the pending run. It is replaced on every reschedule and cleared by cancel, always
   * under lock.
   */
  public Object handle = null;


  private ExpiryTask(long delay,long maxAge,Map entries) {
    this.delay = delay;
    this.maxAge = maxAge;
    this.entries = entries;
    cancelled = false;
  }


  public static ExpiryTask schedule(long delay,long maxAge,Map entries) {
     synchronized (lock) {
       if (scheduler==null) {
         scheduler = new BaseScheduler();
       }
       ExpiryTask task = new ExpiryTask(delay,maxAge,entries);
       activeTasks.add(task);
       task.scheduleNext();
       return task;
     }
  }


  /**
   * A failing reap is logged and swallowed so the cycle continues. The next run is then one delay
   * after this one finishes.
   */
  public void run() {
    if (!cancelled) {
        try {
          reap();
        } catch (Throwable t) {
          log.error("Reap",t);
        }
        scheduleNext();
    }
  }


  public void scheduleNext() {
    synchronized (lock) {
      // Checked under the same lock that cancel uses, so once cancel returns no new run is
      // scheduled.
      if (!cancelled) {
          handle = scheduler.schedule(new Date(System.currentTimeMillis()+delay),this);
      }
    }
  }
  

  /**
   *   Copies the non-null entries of the map under its lock, then
   *   removes records that are unused, idle for longer than the
   *   maximum age, or in a final state.
   */
  public void reap() {
    long currentTime = System.currentTimeMillis();
    ArrayList keys;
    // The map's monitor is held only while copying. Removals and ChannelMux calls below run
    // without it.
    synchronized (entries) {
      keys = new ArrayList(entries.size());
      for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
        if (entry.getValue()==null) {
            continue;
        }
        // ReapEntry casts the value. A non-ChannelMux value throws ClassCastException, which run
        // logs.
        keys.add(new ReapEntry(entry.getKey(),entry.getValue()));
      }      
    }
    for (ReapEntry entry : (ArrayList<ReapEntry>) keys) {
      Object key = entry.key;
      ChannelMux mux = entry.value; 
      switch (mux.getStateCode()) {
        // In state 3, a record with no targets is closed at once. Otherwise it is destroyed only
        // after being idle longer than maxAge. For example, with maxAge 60000, a record last
        // active 61000 ms ago is removed. States 4 and 5 are only dropped from the map; other
        // states are kept.
        case 3 : {
           if (mux.getTargetCount()==0) {
               entries.remove(key);
               mux.close();
           } else {
             if ((currentTime-mux.getLastActivity())>maxAge) {
               entries.remove(key);
               mux.destroy();
             }
           }
           break;
        }
        case 4 : 
        case 5 : {
           entries.remove(key);
           break;
        }
      }
    }
  }


  public void cancel() {
    synchronized (lock) {
      this.cancelled = true;
      if (handle!=null) {
        BaseScheduler.cancel(handle);
        handle = null;
      }
      activeTasks.remove(this);
      // The next schedule call creates a fresh scheduler.
      if (scheduler!=null && activeTasks.size()==0) {
          scheduler.stopWorker();
          scheduler = null;
      }
    }
  }
}
