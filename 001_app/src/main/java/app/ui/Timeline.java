/*
 * Holds an ordered list of schedule records, gives each added record a level index from its blind
 * amount and ante, and builds per-entry time labels from an optional start time in milliseconds.
 * The list-reading methods lock the timeline, but setStartTime does not.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Timeline implements Cloneable {
  private static final Log log = LogFactory.getLog(Timeline.class);

  private long startTime = 0;

  private List entries = null;

  public Timeline() {
    entries = new ArrayList();
  }

  public synchronized void add(ScheduleRecord entry) {
    // An index of -1 is unassigned. A nonzero blind takes the index of the last earlier entry with
    // a nonzero blind, plus one if its blind or ante differs: after level 2 at blind 100, blind
    // 200 gets 3, while blind 100 with the same ante stays 2.
    if (entry.getLevelIndex() == -1) {
      if (entry.getBlindAmount() == 0) {
        entry.setLevelIndex(255); // no blinds
      } else {
        ScheduleRecord last = null;
        for (Iterator iter = entries.iterator(); iter.hasNext(); ) {
          ScheduleRecord se = (ScheduleRecord) iter.next();

          if (se.getBlindAmount() != 0) {
            last = se;
          }
        }

        int levelIndex;
        if (last == null) {
          levelIndex = 0;
        } else if (last.getBlindAmount() != entry.getBlindAmount() ||
          last.getAnte() != entry.getAnte()) {
          levelIndex = last.getLevelIndex() + 1;
        } else {
          levelIndex = last.getLevelIndex();
        }
        entry.setLevelIndex(levelIndex);
      }
    }

    entries.add(entry);
  }

  /**
   * Record clones go through add, which assigns an index only when it is -1, so the copied indexes
   * stay as they are.
   */
  public Object clone() {
    Timeline other = new Timeline();
    other.startTime = startTime;
    for (Iterator iter = entries.iterator(); iter.hasNext(); ) {
      other.add(((ScheduleRecord) iter.next()).clone());
    }
    return other;
  }

  public synchronized ScheduleRecord get(int i) {
    return (ScheduleRecord) entries.get(i);
  }

  public synchronized int size() {
    return entries.size();
  }

  public synchronized String getName(int i) {
    ScheduleRecord se = (ScheduleRecord) entries.get(i);
    return se.describe();
  }

  public synchronized String getTimeLabel(int i) {
    ScheduleRecord se = (ScheduleRecord) entries.get(i);
    int duration = se.getDurationSeconds();
    // Entries with zero duration get an empty label.
    if (duration == 0) {
      return "";
    }

    // With this special start value, labels show durations or fixed words instead of clock times.
    if (startTime == 9999999999000L) {
      if (se.isAlwaysSchedule()) {
        return "Until finish";
      } else if (se.isNeverSchedule()) {
        return "Unknown";
      } else {
        return HandText.formatDuration(duration, false);
      }
    } else {
      // Sums the durations of earlier entries until the first never-schedule entry; from then on,
      // clock times cannot be worked out, so the duration form is used.
      int totalOffset = 0;

      boolean neverFlag = false;
      for (int j = 0; j < i; j++) {
        ScheduleRecord el = (ScheduleRecord) entries.get(j);
        if (!neverFlag) {
          neverFlag = el.isNeverSchedule();
        }
        if (!neverFlag) {
          totalOffset += el.getDurationSeconds();
        }
      }

      if (neverFlag) {
        if (se.isAlwaysSchedule()) {
          return "Until finish";
        } else if (se.isNeverSchedule()) {
          return "Unknown";
        } else {
          return HandText.formatDuration(duration, false);
        }
      } else {
        // With earlier durations of 600 and 900 seconds, the level starts 1500 seconds after
        // startTime and ends one duration later.
        long startTimeLevel = startTime + totalOffset * 1000;
        long endTimeLevel = startTimeLevel + duration * 1000;

        // show time without seconds, if schedule times are minute aligned
        if (startTime % TimeUnit.MINUTES.toMillis(1) == 0) {
          String dateStart = DateFormats.formatTime(new Date(startTimeLevel));

          // Always-schedule entries end at "finish", and never-schedule entries show only their
          // start.
          if (se.isAlwaysSchedule()) {
            return dateStart + " - " + "finish";
          } else if (se.isNeverSchedule()) {
            return dateStart;
          } else {
            String dateEnd = DateFormats.formatTime(new Date(endTimeLevel));
            return dateStart + " - " + dateEnd;
          }
        } else {
          String dateStart = DateFormats.formatTimeWithSeconds(new Date(startTimeLevel));

          if (se.isAlwaysSchedule()) {
            return dateStart + " - " + "finish";
          } else if (se.isNeverSchedule()) {
            return dateStart;
          } else {
            String dateEnd = DateFormats.formatTimeWithSeconds(new Date(endTimeLevel));
            return dateStart + " - " + dateEnd;
          }
        }
      }
    }
  }

  public synchronized String getDetail(int i) {
    ScheduleRecord se = (ScheduleRecord) entries.get(i);
    return se.getLevelName();
  }

  public void setStartTime(long startTime) {
    this.startTime = startTime;
  }

  public String toString() {
    synchronized (this) {
      return entries.toString();
    }
  }

}
