/*
 * Plays table sound effects on one background thread. getInstance creates the single engine, which
 * loads each clip listed in SOUND_FILES up front, and starts a thread running run. Callers add
 * requests with enqueue, which notifies that thread, and each wake-up takes at most one request
 * through playNext. Clip stop events come back through update, which rewinds the clip and notifies
 * the thread again. While enabled is false, requests are still removed from the queue but nothing
 * plays.
 */
package app.ui;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DealerSoundEngine implements Runnable, LineListener {
   private static final Log log = LogFactory.getLog(DealerSoundEngine.class);
   /**
    * The class object serves as the lock for lazy creation in getInstance.
    */
   private static final Object LOCK = DealerSoundEngine.class;
   private static final String[] SOUND_FILES;
   private static final int SOUND_COUNT;
   private static final Object STOP_EVENT;
   private static DealerSoundEngine instance;
   private Clip[] clips;
   private GainLevel volume;
   private List queue;
   private boolean enabled;
   private int playingCount;

   static {
      // The clip index passed to enqueue is a position in this array; flop.wav sits at both 5 and
      // 12, so each of those slots gets its own Clip loaded from the same file.
      SOUND_FILES = new String[]{"button.wav", "shuffle.wav", "check.wav", "bet.wav", "deal.wav", "flop.wav", "fold.wav", "pot.wav", "winner.wav", "attention.wav", "reminder.wav", "celebration.wav", "flop.wav"};
      SOUND_COUNT = SOUND_FILES.length;
      // Resolved once; update compares incoming event types against it by identity.
      STOP_EVENT = findStopType();
      instance = null;
   }

   private DealerSoundEngine() {
      this.clips = null;
      this.volume = GainLevel.MID;
      this.queue = null;
      this.enabled = false;
      this.playingCount = 0;
      this.loadSounds();
      // The queue is wrapped so that each add, size and remove is atomic, because playNext is not
      // synchronized itself and only holds the monitor when run calls it.
      this.queue = Collections.synchronizedList(new LinkedList());
   }

   private Clip clipAt(int index) {
      // Out-of-range indexes and slots whose load failed both give null, and playNext skips them.
      return index >= 0 && index < SOUND_COUNT ? (Clip)this.getClips()[index] : null;
   }

   private Object[] getClips() {
      if (this.clips == null) {
         this.clips = new Clip[SOUND_COUNT];
      }

      return this.clips;
   }

   public synchronized void setVolume(GainLevel volume) {
      this.volume = volume;
   }

   public synchronized boolean isEnabled() {
      return this.enabled;
   }

   private Clip loadClip(URL url) {
      Clip clip = null;

      try {
         AudioInputStream audioStream = AudioSystem.getAudioInputStream(url);
         DataLine.Info info = new DataLine.Info(Clip.class, audioStream.getFormat());
         // If no Clip line supports the format, or any step throws, the error is logged and null
         // is returned, leaving that slot empty; the listener registration is what routes this
         // clip's events to update.
         if (AudioSystem.isLineSupported(info)) {
            clip = (Clip)AudioSystem.getLine(info);
            clip.addLineListener(this);
            clip.open(audioStream);
         }
      } catch (Throwable e) {
         log.error(e);
      }

      return clip;
   }

   private void loadSounds() {
      for(int i = 0; i < SOUND_COUNT; ++i) {
         try {
            // Each sound is loaded in its own try, so one missing or unreadable file does not stop
            // the rest.
            this.storeClip(i, this.loadClip(ResourceLoader.getInstance().getResourceUrl("/ui/audio/" + SOUND_FILES[i])));
         } catch (Throwable e) {
            log.error(e);
         }
      }

   }

   public synchronized void enqueue(int clipIndex, int loops) {
      this.queue.add(new ClipRequest(clipIndex, loops));
      this.notify();
   }

   public void playNext() throws InterruptedException {
      if (this.queue.size() == 0) {
         return;
      }

      ClipRequest request = (ClipRequest)this.queue.remove(0);

      try {
         if (this.isEnabled()) {
            Clip clip = this.clipAt(request.clipIndex);
            if (clip != null) {
               FloatControl gain = (FloatControl)clip.getControl(FloatControl.Type.MASTER_GAIN);

               try {
                  // Gain is the line's maximum plus the level's decibel value, e.g. a 6.0 maximum
                  // and -10.0 give -4.0. FloatControl throws IllegalArgumentException for a value
                  // outside its range; that is ignored, and the clip plays at its previous gain.
                  gain.setValue(gain.getMaximum() + this.volume.getDecibels());
               } catch (IllegalArgumentException e) {
               }

               // A loop count of 0 or 1 plays once via start. Clip.loop(n) repeats n extra times,
               // so a count of 3 plays four times.
               if (request.loops > 1) {
                  clip.loop(request.loops);
               } else {
                  clip.start();
               }

               // Paired with decrementPlaying in update, which runs when the clip stops.
               this.incrementPlaying();
            }
         }
      } catch (Exception e) {
         log.error(e);
      }

   }

   public void run() {
      // Priority 5 is Thread.NORM_PRIORITY.
      Thread.currentThread().setPriority(5);
      // run holds the monitor throughout, and wait releases it so enqueue and update can get in.
      // An interrupt, either as a set flag or as an InterruptedException from wait, ends the loop
      // and the thread. Several requests queued before a wake-up drain one per later notify.
      synchronized(this) {
         while(true) {
            if (!Thread.interrupted()) {
               try {
                  this.playNext();
                  this.wait();
                  continue;
               } catch (InterruptedException e) {
               }
            }

            return;
         }
      }
   }

   private synchronized void storeClip(int index, Clip clip) {
      if (index >= 0 && index < SOUND_COUNT) {
         this.getClips()[index] = clip;
      }

   }

   public synchronized void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   private synchronized void incrementPlaying() {
      ++this.playingCount;
   }

   private synchronized void decrementPlaying() {
      --this.playingCount;
   }

   public static DealerSoundEngine getInstance() {
      synchronized(LOCK) {
         if (instance == null) {
            instance = new DealerSoundEngine();
            Thread thread = new Thread(instance, "Dealer Sound Engine");
            // Non-daemon, so this thread keeps the JVM running until it is interrupted.
            thread.setDaemon(false);
            thread.start();
         }
      }

      return instance;
   }

   public void update(LineEvent event) {
      // Only the event matching STOP_EVENT is handled; START and other line events are ignored.
      if (event.getType() == STOP_EVENT) {
         Clip clip = (Clip)event.getLine();
         clip.stop();
         // Rewinding makes the next start or loop begin at the first frame; the notify that
         // follows wakes run to take the next queued request.
         if (clip.getFramePosition() != 0) {
            clip.setFramePosition(0);
         }

         synchronized(this) {
            this.decrementPlaying();
            this.notify();
         }
      }

   }

   // Looks up an "eom" line event type by reflection, falling back to STOP.
   private static Object findStopType() {
      Object type = null;

      try {
         Class typeClass = LineEvent.Type.class;
         Field[] fields = typeClass.getFields();

         for(int i = 0; i < fields.length; ++i) {
            type = null;
            Field field = fields[i];
            // Only static fields are read, so field.get(null) needs no instance.
            if (Modifier.isStatic(field.getModifiers())) {
               try {
                  type = field.get(null);
               } catch (IllegalAccessException e) {
               }

               if (type != null) {
                  String name = type.toString();
                  if (name.equalsIgnoreCase("eom")) {
                     break;
                  }
               }
            }
         }
      } catch (SecurityException e) {
         System.out.println(e);
      } catch (Exception e) {
         System.out.println(e);
      }

      if (type == null) {
         type = LineEvent.Type.STOP;
      }

      return type;
   }

   /**
    * Immutable pair of a sound index and a loop count, queued by enqueue and consumed by playNext.
    */
   private static class ClipRequest {
      public final int clipIndex;
      public final int loops;

      ClipRequest(int clipIndex, int loops) {
         this.clipIndex = clipIndex;
         this.loops = loops;
      }

      public String toString() {
         return "Clip no " + this.clipIndex;
      }
   }
}
