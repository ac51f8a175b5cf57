/*
 * Holds a tournament's game settings, read from a stream once and never changed afterwards. The
 * constructor and write use the same order: an unsigned byte kind, the blinds, five ints (minimum
 * and maximum buy-in, seat count, duration and limit), then a presence flag followed by the extra
 * list when the flag is true.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The game settings of a tournament's purchase (kind, blinds, buy-in limits, seats, duration, limit, extra).
 */
public class GameSettings
{
    private final int kind;
    private final EntryFee blinds;
    private final int minBuyIn;
    private final int maxBuyIn;
    private final int seatCount;
    private final int duration;
    private final int limit;
    private final ItemList2 extra;

    public GameSettings(DataInputStream in) throws IOException
    {
        kind = in.readUnsignedByte();
        blinds = new EntryFee(in);
        minBuyIn = in.readInt();
        maxBuyIn = in.readInt();
        seatCount = in.readInt();
        duration = in.readInt();
        limit = in.readInt();
        // A false flag leaves extra null, so callers of getExtra must handle null. write sends the
        // same flag, derived from whether extra is null.
        extra = in.readBoolean() ? new ItemList2(in) : null;
    }

    public int getKind()
    {
        return kind;
    }

    public EntryFee getBlinds()
    {
        return blinds;
    }

    public int getMinBuyIn()
    {
        return minBuyIn;
    }

    public int getMaxBuyIn()
    {
        return maxBuyIn;
    }

    public int getSeatCount()
    {
        return seatCount;
    }

    public int getDuration()
    {
        return duration;
    }

    public int getLimit()
    {
        return limit;
    }

    /** The betting rules: the name of the limit kind (no limit, pot limit ...) with its code. */
    public NamedValue2 getRules()
    {
        // Makes a new NamedValue2 on each call, pairing the limit code with its text from
        // HandText.formatGameType.
        return new NamedValue2(HandText.formatGameType(limit, true, false), limit);
    }

    public ItemList2 getExtra()
    {
        return extra;
    }

    public void write(DataOutputStream out) throws IOException
    {
        // writeByte keeps only the low eight bits and the constructor reads them unsigned, so kind
        // must stay within 0..255 to read back the same.
        out.writeByte(kind);
        blinds.write(out);
        out.writeInt(minBuyIn);
        out.writeInt(maxBuyIn);
        out.writeInt(seatCount);
        out.writeInt(duration);
        out.writeInt(limit);
        out.writeBoolean(extra != null);
        if (extra != null)
        {
            extra.write(out);
        }
    }
}
