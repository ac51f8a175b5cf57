/*
 * A tournament event with type id 314013 and no body. writeTo writes nothing and readFrom reads
 * nothing, so the type id alone carries the message.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Tournament event without fields: resets the tournament's broadcaster.
 */
public class ResetBroadcasterEvent extends TournamentEvent
{
    @Override
    public int getTypeId()
    {
        return 314013;
    }

    @Override
    public void readFrom( DataInputStream in ) throws IOException
    {
    }

    /**
     * The text is fixed, because the event has no fields to show.
     */
    @Override
    public String toString()
    {
        return "TournamentEvent.ResetBroadcaster";
    }

    @Override
    public void writeTo( DataOutputStream out ) throws IOException
    {
    }
}
