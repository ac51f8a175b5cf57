/*
 * A tournament event with no payload that tells the table the blinds went up; only its type number
 * and its name set it apart.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Tournament event without fields: the blinds go up.
 */
public class BlindRaiseEvent extends TournamentEvent
{
    @Override
    public int getTypeId()
    {
        return 314015;
    }

    /**
     * There are no fields, so nothing is read or written.
     */
    @Override
    public void readFrom( DataInputStream in ) throws IOException
    {
    }

    @Override
    public String toString()
    {
        return "TournamentEvent.BlindRaise";
    }

    @Override
    public void writeTo( DataOutputStream out ) throws IOException
    {
    }
}
