/*
 * Tournament event of type 314019 that carries a tournament id, a site and an autoPost flag.
 * writeTo writes them as an int, a UTF string and a boolean, and readFrom reads them back in that
 * same order.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Tournament event from the client: unregisters from a tournament.
 */
public class UnregisterEvent extends TournamentEvent
{
    private int tournamentId;

    private String site;

    private boolean autoPost;

    /**
     * Leaves site null for readFrom to fill. writeUTF on a null site throws NullPointerException,
     * so writing needs the three-argument constructor or a readFrom first.
     */
    public UnregisterEvent()
    {
    }

    public UnregisterEvent( int tournamentId, String site, boolean autoPost )
    {
        this.tournamentId = tournamentId;
        this.site = site;
        this.autoPost = autoPost;
    }

    @Override
    public int getTypeId()
    {
        return 314019;
    }

    @Override
    public void readFrom( DataInputStream in ) throws IOException
    {
        tournamentId = in.readInt();
        site = in.readUTF();
        autoPost = in.readBoolean();
    }

    @Override
    public String toString()
    {
        // autoPost is not shown in this text.
        return "UnregisterEvent[ " + tournamentId + ", " + site + " ]";
    }

    @Override
    public void writeTo( DataOutputStream out ) throws IOException
    {
        out.writeInt( tournamentId );
        out.writeUTF( site );
        out.writeBoolean( autoPost );
    }
}
