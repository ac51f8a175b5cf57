/*
 * A tournament event with no fields, so readFrom and writeTo move no bytes; only its type id tells
 * it apart on the wire.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Tournament event without fields: closes the tournament view.
 */
public class CloseTournamentEvent extends TournamentEvent
{
    @Override
    public int getTypeId()
    {
        return 314018;
    }

    /**
     * Nothing to read, which matches writeTo writing nothing.
     */
    @Override
    public void readFrom( DataInputStream in ) throws IOException
    {
    }

    @Override
    public String toString()
    {
        return "TournamentEvent.CloseTournament";
    }

    @Override
    public void writeTo( DataOutputStream out ) throws IOException
    {
    }
}
