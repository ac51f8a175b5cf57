/*
 * Immutable entry read from a stream: an int index, a one-byte flag set, a Money value, an
 * optional name and an optional date, which write sends back in the same order. The flag getters
 * each test one bit, and getLabel joins the name with the formatted date. Ordering uses only
 * index, while equals compares every field.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * One entry of a tournament prize: a money value and/or a ticket to the tournament with id index, with flags for how it is shown.
 */
public class SettingEntry implements Comparable
{
    /**
     * Single-bit masks read by the is... getters; flags comes from one unsigned byte, and only its
     * low five bits have a getter.
     */
    private static final int VISIBLE = 0x1;
    private static final int LOCKED = 0x2;
    private static final int HIDDEN = 0x4;
    private static final int SELECTED = 0x8;
    private static final int PINNED = 0x10;

    private final int index;
    private final int flags;
    private final Money value;
    private final String name;
    private final Date date;

    private SettingEntry(int index, int flags, Money value, String name, Date date)
    {
        this.index = index;
        this.flags = flags;
        this.value = value;
        this.name = name;
        this.date = date;
    }

    public SettingEntry(DataInputStream in) throws IOException
    {
        // Java evaluates arguments left to right, so the stream is read as index, flags, value,
        // name, date, which is the order write uses.
        this(in.readInt(), in.readUnsignedByte(), new Money(in), DataStreamUtil.readNullableString(in),
             DataStreamUtil.readDate(in));
    }

    public int getIndex()
    {
        return index;
    }

    public Money getValue()
    {
        return value;
    }

    public String getName()
    {
        return name;
    }

    public String getLabel()
    {
        // With a null date this returns the name alone, which may itself be null; otherwise it
        // returns the name, " - " and the short date and time.
        return date == null ? name : name + " - " + DateFormats.formatShortDateTime(date);
    }

    public boolean isVisible()
    {
        return (flags & VISIBLE) != 0;
    }

    public boolean isLocked()
    {
        return (flags & LOCKED) != 0;
    }

    public boolean isHidden()
    {
        return (flags & HIDDEN) != 0;
    }

    public boolean isSelected()
    {
        return (flags & SELECTED) != 0;
    }

    public boolean isPinned()
    {
        return (flags & PINNED) != 0;
    }

    public SettingEntry withNameAndDate(String name, Date date)
    {
        // Returns a new entry that keeps index, flags and value and takes the given name and date;
        // this entry is left unchanged.
        return new SettingEntry(index, flags, value, name, date);
    }

    public int compareTo(Object o)
    {
        // Compares index alone, so two entries with the same index but different values compare as
        // 0 while equals calls them different; another type throws ClassCastException.
        int other = ((SettingEntry) o).index;
        return index < other ? -1 : (index == other ? 0 : 1);
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof SettingEntry))
        {
            return false;
        }
        SettingEntry that = (SettingEntry) o;
        return index == that.index && flags == that.flags && value.equals(that.value)
            && (name == null ? that.name == null : name.equals(that.name))
            && (date == null ? that.date == null : date.equals(that.date));
    }

    public int hashCode()
    {
        // Uses only index and flags, both of which equals also compares, so equal entries always
        // share a hash code.
        return index * 31 + flags;
    }

    public void write(DataOutputStream out) throws IOException
    {
        out.writeInt(index);
        // writeByte keeps the low eight bits, which the constructor reads back with
        // readUnsignedByte.
        out.writeByte(flags);
        value.write(out);
        DataStreamUtil.writeNullableString(out, name);
        DataStreamUtil.writeDate(out, date);
    }

    public String toString()
    {
        return "#" + index + " " + value + " " + getLabel();
    }
}
