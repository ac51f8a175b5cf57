/*
 * Holds a sequence of timed status pages that play one after another, plus a creation timestamp,
 * and can read and write itself on a data stream in the same layout. A caller asks for the page
 * shown at an elapsed position and gets a copy whose line texts have been filled in with remaining
 * and elapsed times. Two display-time values act as markers: Integer.MAX_VALUE means indefinite
 * and 2147483646 means until the next game starts.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TableMessage {
    private List pages = new ArrayList();
    private long timestamp;

    public TableMessage() {
        timestamp = System.currentTimeMillis();
    }

    /**
     * Read from data stream.
     * @param in The stream.
     * @throws IOException on Read error.
     */
    public TableMessage(DataInputStream in) throws IOException {
        // The page count is an unsigned 16-bit value, so at most 65535 pages can be read.
        int n = in.readUnsignedShort();
        for (int i = 0; i < n; i++) {
            StatusLines from = new StatusLines( in);
            pages.add( from);
        }
        // The timestamp is only present when at least one page was written, matching write; an
        // empty message gets a timestamp of zero.
        if (n > 0) {
            timestamp = in.readLong();
        } else {
            timestamp = 0L;
        }
    }

    public StatusLines messageAt( int position) {
        int t = totalDuration();
        // Positions past the end, or at it, have no page; with a marker total, any smaller
        // position continues to the page search.
        if (position >= t) {
            return null;
        }
        // With pages lasting 10 and 20, position 15 skips page 0 (0 to 9) and lands in page 1
        // (base 10), giving page remaining 10+20-15=15, total remaining 30-15=15, since 15, and
        // in-page 5.
        for (int i = 0, base = 0; i < pages.size(); i++) {
            StatusLines sl = pageAt( i);
            int lt = sl.getDisplayTime();
            if (base <= position && position < base + lt) {
                StatusLines copy = new StatusLines( sl.getDisplayTime());
                for (int j = 0; j < sl.getLineCount(); j++) {
                    TextStyle line = sl.getLine( j);
                    String total, page;
                    if (t == Integer.MAX_VALUE) {
                        total = "indefinite";
                    } else if (t == 2147483646) {
                        total = "until next game starts";
                    } else {
                        total = HandText.formatDuration( t - position, true);
                    }
                    if (lt == Integer.MAX_VALUE) {
                        page = "indefinite";
                    } else if (lt == 2147483646) {
                        page = "until next game starts";
                    } else {
                        page = HandText.formatDuration( base + lt - position, true);
                    }
                    String since = HandText.formatDuration( position, true);
                    String atpage = HandText.formatDuration( position - base, true);
                    // Each line text is a MessageFormat pattern whose arguments are {0} total
                    // remaining, {1} page remaining, {2} elapsed since start and {3} elapsed
                    // within the page; the stored page is left untouched.
                    String s = java.text.MessageFormat.format( line.getName(), total, page, since, atpage);
                    copy.addLine( new TextStyle( s, line.getFont(), line.getColor(), line.getPriority()));
                }
                return copy;
            }
            base += lt;
        }
        return null;
    }

    @Override
    public String toString() {
        return "TableMessage{" +
                "pages=" + pages +
                '}';
    }

    private StatusLines pageAt( int i) {
        return (StatusLines) pages.get( i);
    }

    public int pageCount() {
        return pages.size();
    }

    /**
     * Initial timestamp.
     * @return ms
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Total duration of this table message.
     */
    public int totalDuration() {
        int total = 0;
        for (int i = 0; i < pages.size(); i++) {
            // The first marker page decides the total, so later pages are not added.
            if (pageAt( i).getDisplayTime() == Integer.MAX_VALUE) {
                return Integer.MAX_VALUE;
            } else if (pageAt(i).getDisplayTime() == 2147483646) {
                return 2147483646;
            } else {
                total += pageAt( i).getDisplayTime();
            }
        }
        return total;
    }

    public void write( DataOutputStream out) throws IOException {
        // The count is written as a short and read back unsigned, so pages beyond 65535 would not
        // round-trip.
        out.writeShort( pages.size());
        for (Iterator it = pages.iterator(); it.hasNext();) {
            StatusLines sl = (StatusLines) it.next();
            sl.write( out);
        }
        if (pages.size() > 0) {
            out.writeLong( timestamp);
        }
    }

    public boolean isUntilNextGame() {
        return totalDuration() == 2147483646;
    }
}
