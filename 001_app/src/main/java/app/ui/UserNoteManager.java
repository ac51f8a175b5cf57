/*
 * Keeps per-player notes in a case-insensitive registry and keeps the views in step with it. Notes
 * loaded by setNames start as UNKNOWN. The first find on a key moves it to LOADING and asks the
 * notifier to acknowledge it, and setProperty later stores the label and marks it CURRENT. put,
 * remove and setProperty refresh the tooltips of matching seats in every TableClient. setSettings
 * must supply the notifier before any call that uses it, and getInstance creates one shared
 * instance lazily.
 */
package app.ui;

import java.awt.Toolkit;
import java.util.List;
import java.util.Observable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UserNoteManager implements ClientFacade {

    private static final Log log = LogFactory.getLog(UserNoteManager.class);

    private static UserNoteManager instance;

    public static boolean enabled = true;

    public static Integer[] cachedValues = new Integer[5];

    static {
       // Fills cachedValues once with the Integer objects 0 to 4.
       for (int n=0;n<cachedValues.length;n++) {
         cachedValues[n] = new Integer(n);
       }
    }

    private final CaseInsensitiveRegistry notes = new CaseInsensitiveRegistry();

    private UserNoteFrame frame;

    private Notifier notifier;


    public UserNoteManager() {
      frame = new UserNoteFrame(this);
      int x = 0;
      // Places the frame on the left screen edge, centered vertically. For a screen 1080 high and
      // a frame 400 high, y is 340.
      int y = (int) (Toolkit.getDefaultToolkit().getScreenSize().getHeight()-frame.getHeight())/2;
      frame.setLocation(x,y);
      // The manager registers as an observer only when AppHooks has an instance. update then
      // refreshes the notifier whenever it receives an EmptyPlaceholder.
      if (AppHooks.getInstance()!=null) {
          AppHooks.getInstance().addObserver(this);
      }
    }


    public void setSettings(Notifier notifier) {
      this.notifier = notifier;
      // The notifier is refreshed at once, so it must not be null.
      this.notifier.refresh();
    }

    
    /**
     *  Hook to retrieve a string associated with a key. Returns
     *  an empty string if no string has been associated with the key.
     */ 
    public String getString(String key) {
      String result = "";
      // Going through find can start loading the note as a side effect.
      Envelope p = find(key);
      if (p!=null) {
        // A note found gives two newlines, then a message chosen by slot, then the note text or
        // the not-current message. A key with no note gives an empty string.
        result = "\n\n";
        // Slots outside 0 to 4 add no slot message.
        switch (p.getSlot()) {
          case 0 : {
		    result += UiMessages.getMessage("UserNoteManager.2");
			break;
		  }
		  case 1 : {
            result += UiMessages.getMessage("UserNoteManager.3");
			break;
		  }
		  case 2 : {
		    result += UiMessages.getMessage("UserNoteManager.4");
			break;
		  }
		  case 3 : {
		    result += UiMessages.getMessage("UserNoteManager.5");
			break;
		  }
		  case 4 : {
		    result += UiMessages.getMessage("UserNoteManager.6");
			break;
		  }
        }
        if (p.getStatus()==NoteStatus.CURRENT) {
		  if (p.getLabel()!=null) {
		    String note = p.getLabel();
			// Only the text before the first "\n---" is shown. For example, "nice\n---old" becomes
			// "nice".
			int breakPoint = note.indexOf("\n---");
			if (breakPoint!=-1) {
			  note = note.substring(0,breakPoint);
			}
            result += note;
          }
        } else {
          // Notes that are not CURRENT, such as those still LOADING, show the UserNoteManager.8
          // message instead of their label.
          result += UiMessages.getMessage("UserNoteManager.8"); 
        }
      }
      return result;
    }


    public static synchronized UserNoteManager getInstance() {
      if (instance==null) {
          instance = new UserNoteManager();
      }
      return instance;
    }
    
    
    public static synchronized void reset() {
      // Only the reference is dropped, so the next getInstance builds a new manager with a new
      // frame.
      if (instance!=null) {
        instance = null;
      }
    }


    public Envelope find(String key) {
      Envelope p = notes.get(key);
      // Moving the status out of UNKNOWN means each key is acknowledged once, until setNames marks
      // all notes UNKNOWN again.
      if (p!=null && p.getStatus()==NoteStatus.UNKNOWN) {
          p.setStatus(NoteStatus.LOADING);
	      notifier.acknowledge(key);
      }
      return p; 
    }


    public void remove(String key) {
      // A null key removes inactive entries instead of one key, with no notifier call and no view
      // refresh.
      if (key==null) {
          notes.removeInactive();
      } else {
        notes.remove(key);
  	    notifier.notifyRemoved(key);
        refreshGameViews(key);
      }
    }


    public void put(String key,Envelope p) {
      notes.put(key,p);
      notifier.notifyChanged(key,p.getLabel(),p.getSlot());
      refreshGameViews(key);
    }


    public void setProperty(String key,String value) {
      // The key must already be registered, since the returned Envelope is used without a null
      // check.
      Envelope p = notes.get(key);
      p.setLabel(value);
      p.setStatus(NoteStatus.CURRENT);
      frame.refresh(key);
      refreshGameViews(key);
    }


    public void setNames(List nameList) {
      // Replaces all notes, marking each UNKNOWN and keying it by getNote. Passing null then
      // refreshes every seat.
      notes.clear();
      for (Envelope p : (List<Envelope>) nameList) {
	      p.setStatus(NoteStatus.UNKNOWN);
	      notes.put(p.getNote(),p);            
      }
      refreshGameViews(null);
    }


    public void update(Observable observable,Object obj) {
      if (obj instanceof EmptyPlaceholder) {
        notifier.refresh();
      }
    }


    /**
     *  Opens the user notes window and allows the user to edit
     *  or remove the note for the specified player.
     */
    public void deselect(String playerName) {
      log.debug(UiMessages.getMessage("UserNoteManager.9") + playerName);
      Envelope p = find(playerName);
      if (p==null) {
          log.debug(UiMessages.getMessage("UserNoteManager.10"));
          // A player without a note gets a blank Envelope registered before the frame opens,
          // without notifying the notifier.
          p = new Envelope();
          notes.put(playerName,p);
      }
      log.debug(UiMessages.getMessage("UserNoteManager.11"));
      frame.open(playerName,notes.keys(),p);
    }


    /**
     *  Notification that a change in the user notes
     *  has occurred. Cycles through all active games
     *  and update the displays (of every seat if player is null)
     */
    private void refreshGameViews(String player) {
      for (AbstractSignalProcessor item : (List<AbstractSignalProcessor>) ItemRegistry.getInstance().copyItems()) {
	    if (item instanceof TableClient) {
          GameState state = (GameState) ((TableClient) item).getStateHandler().getState();
          if (state!=null) {
            SeatInfo seatInfo = state.getSeatInfo();
            if (seatInfo!=null) {
              // Seats are probed at indices 0 to 9, and empty seats are skipped.
              for (int n=0;n<10;n++) {
                Seat seat = seatInfo.getPot(n);
                if (seat!=null) {
                  // A null player refreshes every seat; otherwise only seats with that player name
                  // are refreshed.
                  if (player==null || player.equals(seat.getPlayerName())) {
                    seat.updateTooltip();
                  }
                }
              } 
            }
          }
        }
      }
    }

}
