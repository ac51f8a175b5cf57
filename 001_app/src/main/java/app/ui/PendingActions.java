/*
 * Holds a base amount, a dealt flag and a sorted set of setting entries, and turns them into a
 * total, a text description and a byte stream. The stream constructor and write share one layout:
 * the flag, the amount, a one-byte count, then each entry. resolveEntries swaps locked entries for
 * versions that carry an event name and start time from a map, so descriptions built afterwards
 * can show them.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * A pending amount together with a set of setting entries.
 */
public class PendingActions {

    private Money base;
    /**
     * A TreeSet, so entries stay in their natural order and duplicates under that order are
     * dropped; equals and write rely on this fixed order.
     */
    private SortedSet entries; // of SettingEntries
    private boolean dealt;

    public PendingActions() {
        this(Money.CHIPS);
    }

    public PendingActions(Money base) {
        this.base = base;
        this.entries = new TreeSet();
        this.dealt = false;
    }

    public PendingActions(DataInputStream istream) throws IOException {
        this.dealt = istream.readBoolean();
        this.base = new Money(istream);
        // The count is one unsigned byte, matching the writeByte in write, so 0 to 255 entries
        // round-trip.
        int n = istream.readUnsignedByte();
        this.entries = new TreeSet();
        for (int i = 0; i < n; i++) {
            SettingEntry entry = new SettingEntry(istream);
            entries.add(entry);
        }
    }

    @Override
    public boolean equals(Object o) {
        boolean ok = false;
        if (o instanceof PendingActions) {
            PendingActions that = (PendingActions) o;
            // Sets are compared element by element in sorted order; the sizes are already equal,
            // so the second iterator cannot run out first.
            if (this.dealt == that.dealt
                && this.base.equals(that.base)
                && this.entries.size() == that.entries.size()) {
                Iterator i = this.entries.iterator();
                Iterator j = that.entries.iterator();
                ok = true;
                while (i.hasNext()) {
                    if (!((SettingEntry) i.next()).equals((SettingEntry) j.next())) {
                        ok = false;
                        break;
                    }
                }
            }
        }
        return ok;
    }

    public Set getEntries() {
        return entries;
    }

    public Money applyEntries() {
        // Starts from the base and adds every entry's value in set order; with no entries the base
        // itself is returned.
        Money result = base;
        for (Iterator it = entries.iterator(); it.hasNext();) {
            SettingEntry entry = (SettingEntry) it.next();
            result = result.plus(entry.getValue());
        }
        return result;
    }

    public String describe(boolean html) {
        return describeWithPrefix(html, "", "");
    }

    public String describeWithPrefix(boolean html, String prefix, String suffix) {
        String s = "";
        // When hasAction is false nothing is described, giving an empty string or '<html></html>'.
        if (hasAction()) {
            if (base.getCents() > 0) {
                s += base.formatStyled(DecimalDisplayMode.TRUNCATE_EVEN);
                if (dealt) {
                    s += " (deal)";
                }
            }

            if (entries.size() != 0) {

                // If we have at least one visible entry
                boolean oneVisible = false;
                for (Iterator it = entries.iterator(); it.hasNext();) {
                    SettingEntry entry = (SettingEntry) it.next();
                    if (entry.isVisible()) { oneVisible = true; break; }
                }
                // Visible entries are joined by commas after a '+' when text comes before them;
                // base text '5' with visible labels A and B gives '5+A, B'.
                if (oneVisible) {
                    // ..add that to the string.
                    if (s.length() != 0) s += "+";
                    boolean firstLoop = true;
                    for (Iterator it = entries.iterator(); it.hasNext();) {
                        SettingEntry entry = (SettingEntry) it.next();
                        if (entry.isVisible()) {
                            if (!firstLoop) s += ", ";
                            firstLoop = false;
                            s += entry.getLabel();
                        }
                    }
                }

                // Count the locked entries
                int numLocked = 0;
                for (Iterator it = entries.iterator(); it.hasNext();) {
                    SettingEntry entry = (SettingEntry) it.next();
                    if (entry.isLocked()) numLocked++;
                }
                // Locked entries form their own group, again after a '+'; the word is 'Entry' for
                // exactly one and 'Entries' otherwise. An entry both visible and locked appears in
                // both groups.
                if (numLocked > 0) {
                    // ..add them to the string.
                    if (s.length() != 0) s += "+";
                    if (numLocked == 1) {
                        s += "Entry to ";
                    } else {
                        s += "Entries to ";
                    }
                    boolean firstLoop = true;

                    for (Iterator it = entries.iterator(); it.hasNext();) {
                        SettingEntry entry = (SettingEntry) it.next();
                        if (entry.isLocked()) {
                            if (!firstLoop) s += ", ";
                            firstLoop = false;

                            // Each locked entry shows its label if hidden, its index after '#' if
                            // selected, a link wrapped in prefix and suffix in HTML mode, and
                            // otherwise its name.
                            if (entry.isHidden()) {
                                s += entry.getLabel();
                            } else if (entry.isSelected()) {
                                s += "#" + entry.getIndex();
                            } else if (html) {
                                String page = "http://" + entry.getIndex();
                                s += prefix + "<a href='"
                                    + page + "'>"
                                    + entry.getName() + "</a>"
                                    + suffix;
                            } else {
                                s += entry.getName();
                            }
                        }
                    }
                }

            }

        }

        if (html) {
            return "<html>" + s + "</html>";
        } else {
            return s;
        }
    }

    public boolean hasAction() {
        // True when the base is nonzero or at least one entry exists.
        return !(base.isZero()
                 && entries.size() == 0);
    }

    @Override
    public String toString() {
        String s = dealt ? " deal " : " ";
        return "(" + base + s + entries + ")";
    }

    public void write(DataOutputStream ostream) throws IOException {
        ostream.writeBoolean(dealt);
        base.write(ostream);
        ostream.writeByte(entries.size());
        for (Iterator it = entries.iterator(); it.hasNext();) {
            SettingEntry entry = (SettingEntry) it.next();
            entry.write(ostream);
        }
    }

    public boolean hasPendingEntry() {
        for (Iterator it = entries.iterator(); it.hasNext();) {
            SettingEntry entry = (SettingEntry) it.next();
            // True as soon as any entry is pinned; false for an empty set.
            if (entry.isPinned()) return true;
        }
        return false;
    }

    public void resolveEntries(Map map) {
        if (entries.size() != 0) {
            // Entries go into a new set rather than being replaced while iterating, which would
            // break the TreeSet's iterator.
            SortedSet newEntries = new TreeSet();
            for (Iterator i = entries.iterator(); i.hasNext();) {
                SettingEntry entry = (SettingEntry) i.next();
                if (entry.isLocked()) {
                    // The map is keyed by entry index; a locked entry with no match is kept as it
                    // is.
                    TournamentEntry te = (TournamentEntry) map.get(entry.getIndex());
                    if (te != null) {
                        entry = entry.withNameAndDate(te.getEventName(), te.getStartDateTime());
                    }
                }
                newEntries.add(entry);
            }
            entries = newEntries;
        }
    }

	@Override
	public int hashCode() {
		// Combines the same three fields that equals compares.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((base == null) ? 0 : base.hashCode());
		result = prime * result + (dealt ? 1231 : 1237);
		result = prime * result + ((entries == null) ? 0 : entries.hashCode());
		return result;
	}

}
