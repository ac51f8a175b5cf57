/*
 * Tournament event of type 314016 that carries a table id and a GameFilter. writeTo writes the id
 * as an int and then the filter's own encoding, and readFrom reads them back in that order.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Tournament event from the client: asks for the history of a tournament area under a game filter.
 */
public class TournamentConnectionEvent extends TournamentEvent
{
    private int tableId;

    private GameFilter filter;

    /**
     * Leaves the filter null for readFrom to fill. writeTo needs a filter, because filter.write on
     * null throws NullPointerException.
     */
    public TournamentConnectionEvent()
    {
    }

    public TournamentConnectionEvent( int tableId, GameFilter filter )
    {
        this.tableId = tableId;
        this.filter = filter;
    }

    @Override
    public int getTypeId()
    {
        return 314016;
    }

    @Override
    public void readFrom( DataInputStream in ) throws IOException
    {
        tableId = in.readInt();
        filter = new GameFilter( in );
    }

    @Override
    public String toString()
    {
        return "TournamentEvent.TournamentConnection[ " + tableId + ", " + filter + " ]";
    }

    @Override
    public void writeTo( DataOutputStream out ) throws IOException
    {
        out.writeInt( tableId );
        filter.write( out );
    }
}
