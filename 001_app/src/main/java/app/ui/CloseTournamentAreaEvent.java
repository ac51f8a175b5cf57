/*
 * A tournament event with the fixed type id 314011 and no payload. Its writeTo and readFrom touch
 * no bytes, so its serialized body is empty, and toString returns its name.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CloseTournamentAreaEvent extends TournamentEvent
{


    @Override
    public int getTypeId()
    {
        return 314011;
    }


    @Override
    public void writeTo(DataOutputStream dataoutputstream) throws IOException
    {
    }

    @Override
    public void readFrom(DataInputStream datainputstream) throws IOException
    {
    }

    @Override
    public String toString()
    {
        return "CloseTournamentAreaEvent";
    }
}
