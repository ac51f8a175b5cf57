/*
 * Tournament event of type 314510 with no payload. readFrom and writeTo read and write nothing, so
 * its body on the stream is empty.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Tournament event without fields about the tournament area.
 */
public class TournamentAreaEvent extends TournamentEvent
{
    @Override
    public int getTypeId()
    {
        return 314510;
    }

    @Override
    public void readFrom( DataInputStream in ) throws IOException
    {
    }

    @Override
    public String toString()
    {
        return "TournamentEvent.TournamentArea";
    }

    @Override
    public void writeTo( DataOutputStream out ) throws IOException
    {
    }
}
