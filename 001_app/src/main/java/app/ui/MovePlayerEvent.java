package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Tournament event that moves a player to another table.
 */
public class MovePlayerEvent extends TournamentEvent
{
    public MovePlayerEvent(
           )
    {
        init();
    }

    @Override
    public int getTypeId()
    {
        // Must equal the case in TournamentEvent.getItem that creates this class, or received
        // events of this type are never built.
        return 314502;
    }

    //========================================================
    // Feature Accessors
    //========================================================

    /** Get the fromTableId. */
    public int getFromTableId(
           )
    {
        return fromTableId;
    }

    //--------------------------------------------------------

    /** Get toTableSetup. */
    public NamedValue getToTableSetup(
           )
    {
        return toTableSetup;
    }

    //========================================================
    // Implementation Helpers
    //========================================================

    private void init(
           )
    {
    }

    //========================================================
    // Message Implementation
    //========================================================

    @Override
    public void readFrom( DataInputStream in ) throws IOException
    {
        // The read order must mirror writeTo: userId as int, fromTableId as int, serverId as one
        // byte, then the table setup.
        userId = in.readInt();
        fromTableId = in.readInt();
        // serverId takes one byte on the wire, so only values from -128 to 127 survive a round
        // trip.
        serverId = in.readByte();
        toTableSetup = new NamedValue( in );
    }

    //--------------------------------------------------------

    @Override
    public String toString()
    {
        return "TournamentEvent.MovePlayer" + "[" + " userId = " + userId + "," //$NON-NLS-1$
                + " fromTableId = " + fromTableId + "," + " serverId = "
                + serverId + "," + " toTableSetup = " + toTableSetup + " ]";

    }

    //--------------------------------------------------------

    @Override
    public void writeTo( DataOutputStream out ) throws IOException
    {
        out.writeInt( userId );
        out.writeInt( fromTableId );
        out.writeByte( serverId );
        // toTableSetup must be non-null. A freshly constructed event has none until readFrom has
        // run.
        toTableSetup.write( out );
    }

    //========================================================
    // Fields
    //========================================================

    /** id of the user being moved */
    private int userId;

    /** id of the table the user is moved from */
    private int fromTableId;

    /** id of the server */
    private byte serverId;

    /** setup of the table the user is moved to */
    private NamedValue toTableSetup;

}
