/*
 * Message carrying an area id and a GameFilter; readFrom and writeTo share one order, the id as an
 * int first and then the filter's own encoding.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Snapshot of the tournament area state.
 */

public class TournamentAreaState extends TournamentEvent
{
    @Override
    public int getTypeId()
    {
        return 314021;
    }

    public int areaId;

    public GameFilter area;

    public int getAreaId()
    {
        return areaId;
    }

    @Override
    public void readFrom( DataInputStream in ) throws IOException
    {
        areaId = in.readInt();
        area = new GameFilter( in );
    }

    @Override
    public String toString()
    {
        return "TournamentAreaState[ "
            + areaId
            + ", " + area + " ]";
    }

    @Override
    public void writeTo( DataOutputStream out ) throws IOException
    {
        out.writeInt( areaId );
        // Throws NullPointerException when area was never set, for example on a fresh instance
        // that was not read from a stream.
        area.write( out );
    }
}
