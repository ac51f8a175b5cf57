/*
 * A code with two optional dates. The stream constructor and write handle the same field order:
 * the UTF code, then the start date and the end date through DataStreamUtil. equals compares all
 * three fields and treats two null dates as equal. hashCode uses only the code, which stays
 * consistent with equals because equal windows have equal codes.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * A code with the period it is valid in; EMPTY has no code.
 */
public class TimeWindow
{
    /**
     * The empty code and null dates come from the private constructor, so this shared instance is
     * the only window built without a stream.
     */
    public static final TimeWindow EMPTY = new TimeWindow();

    private final String code;
    private final Date startTime;
    private final Date endTime;

    private TimeWindow()
    {
        code = "";
        startTime = null;
        endTime = null;
    }

    public TimeWindow(DataInputStream in) throws IOException
    {
        code = in.readUTF();
        startTime = DataStreamUtil.readDate(in);
        endTime = DataStreamUtil.readDate(in);
    }

    public String getCode()
    {
        return code;
    }

    public Date getStartTime()
    {
        return startTime;
    }

    public Date getEndTime()
    {
        return endTime;
    }

    public String format(Side side)
    {
        // Only the server side shows the dates, and a null date prints as "null".
        if (side == Side.SERVER)
            return code + " " + startTime + " - " + endTime;
        return code;
    }

    /**
     * The write order must match the stream constructor's read order, or the fields are read back
     * into the wrong places.
     */
    public void write(DataOutputStream out) throws IOException
    {
        out.writeUTF(code);
        DataStreamUtil.writeDate(out, startTime);
        DataStreamUtil.writeDate(out, endTime);
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof TimeWindow))
            return false;
        TimeWindow that = (TimeWindow) o;
        return code.equals(that.code)
            && (startTime == null ? that.startTime == null : startTime.equals(that.startTime))
            && (endTime == null ? that.endTime == null : endTime.equals(that.endTime));
    }

    @Override
    public int hashCode()
    {
        return code.hashCode();
    }
}
