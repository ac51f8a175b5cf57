/*
 * Tracks two independent per-seat records, a set of reserved seats and a map of last reservation
 * times, and fires a SeatEvent whose code 1 to 4 names the change. isRecentlyReserved treats a
 * stored time as live for 60 seconds, and removes an expired one while reading it, which fires
 * code 4.
 */
package app.ui;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the set of reserved seats and the times of recent reservations,
 * firing an event on each change.
 */

public class SeatReservations extends EventDispatcher {

    private Set seats;

    private Map timestamps;

    /**
     * Creates an instance.
     */
    public SeatReservations() {
        seats = new HashSet();
        timestamps = new HashMap();
    }

    public void reserve(int seat) {
        seats.add(new Integer(seat));
        // Fires code 1 even when the seat was already in the set.
        fire(new SeatEvent(1, seat));
    }

    public void release(int seat) {
        // Code 2 is fired only when a seat was actually removed.
        if (seats.remove(new Integer(seat)))
        {
            fire(new SeatEvent(2, seat));
        }
    }

    public void recordTimestamp(int seat) {
        timestamps.put(new Integer(seat), new Long(System.currentTimeMillis()));
        fire(new SeatEvent(3, seat));
    }

    public void clearTimestamp(int seat) {
        timestamps.remove(new Integer(seat));
        // Code 4 fires even when no time was stored for the seat.
        fire(new SeatEvent(4, seat));
    }

    public boolean isSeated(int seat) {
        return seats.contains(new Integer(seat));
    }

    public boolean isRecentlyReserved(int seat) {
        Long timestamp = (Long) timestamps.get(new Integer(seat));
        if (timestamp != null) {
            // a recorded timestamp counts for one minute
            if (timestamp.longValue() + 60000L
                    > System.currentTimeMillis())
            {
                return true;
            } else {
                clearTimestamp(seat);
            }
        }
        return false;
    }
}
