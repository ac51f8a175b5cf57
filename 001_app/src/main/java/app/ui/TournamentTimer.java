/*
 * Holds an immutable snapshot of a tournament timer: its state plus finish, next-break and
 * rebuy-end times in milliseconds, with -1 meaning not set. It is read from and written to data
 * streams in the same layout: the state index, then the finish time only when the state is not
 * NOT_USED.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Represents the information the timer displays.
 * <p>
 * Note: all times are returned in milliseconds
 * </p>
 */
public class TournamentTimer {
    private final TimerState type;
    private final long finishMsec;
    private final long nextBreakMsec;
    private final long rebuyEndMsec;

    public TournamentTimer() {
        this(TimerState.NOT_USED);
    }

    public TournamentTimer(TimerState type) {
        this(type, -1, -1, -1);
    }

    public TournamentTimer(TimerState type, long finishMsec,
                                     long nextBreakMsec, long rebuyEndMsec) {
        this.type = type;
        this.finishMsec = finishMsec;
        this.nextBreakMsec = nextBreakMsec;
        this.rebuyEndMsec = rebuyEndMsec;
    }
    
    public TournamentTimer(DataInputStream in) throws IOException {
        this.type = TimerState.read(in);
        if (type == TimerState.NOT_USED) {
            this.finishMsec = -1;
            this.nextBreakMsec = -1;
            this.rebuyEndMsec = -1;
        } else {
        	this.finishMsec = in.readLong();
        	// Only the finish time travels in the stream, so a timer read back always has -1 for
        	// the next-break and rebuy-end times.
        	this.nextBreakMsec = -1;
        	this.rebuyEndMsec = -1;        	
        }
    }

    public boolean isInUse() {
        return type != TimerState.NOT_USED;
    }

    public TimerState getType() {
        return type;
    }

    public long getFinishMsec() {
        return finishMsec;
    }

    public long getNextBreakMsec() {
        return nextBreakMsec;
    }

    public long getRebuyEndMsec() {
        return rebuyEndMsec;
    }

    public void write(DataOutputStream out) throws IOException {
        type.writeIndex(out);
        // Matches the stream constructor: a NOT_USED timer writes no time at all.
        if (type != TimerState.NOT_USED) {
        	out.writeLong(finishMsec);
        }
    }

    public String toString() {
        // An unused timer prints only its state, whatever its time fields hold.
        if (type == TimerState.NOT_USED) {
            return "NOT USED";
        }
        return "type=" + type + ", finishMSec=" + finishMsec +
                    ", nextBreakMSec=" + nextBreakMsec +
                    ", rebuyEndMSec=" + rebuyEndMsec;
    }    
}
