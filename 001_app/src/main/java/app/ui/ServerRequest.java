/*
 * Builds lobby requests from a numeric type id and is the base of every request. getItem returns
 * an empty instance of the nested class for that id; the receiver then calls readFrom to fill its
 * fields from the stream, and the sender's writeTo emits the same fields in the same order. Each
 * nested class fixes its id in getTypeId and a constant label in toString. Fields travel as
 * DataOutputStream ints and modified UTF-8 strings, or in PlayerSeat2's and Amount2's own formats;
 * four requests carry no body at all.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Base of the client's requests to the lobby server ("ClientServerRequest", ids 9001-9020); creates them by id.
 */
public abstract class ServerRequest extends AbstractValueHolder
{
    /**
     * Returns a new, unfilled request, so the caller must still call readFrom on it; ids 9001 to
     * 9013 are mapped, and any other id, 9014 to 9020 included, leaves request null and returns
     * null.
     */
    public SerializableMessage getItem( int typeId)
    {
        ServerRequest request = null ;
        // Each case's id must equal the getTypeId of the class it creates; for example, 9008
        // builds a ChangePasswordRequest whose getTypeId is also 9008, so a request that is
        // written and read back keeps its type.
        switch( typeId)
        {
            case 9001 :
                request = new LogonRequest() ;
                break ;
            case 9002 :
                request = new GetLobbyInfoRequest() ;
                break ;
            case 9003 :
                request = new JoinWaitingListRequest() ;
                break ;
            case 9004 :
                request = new LeaveWaitingListRequest() ;
                break ;
            case 9005 :
                request = new GetQuickMatchDataRequest() ;
                break ;
            case 9006 :
                request = new JoinQuickMatchRequest() ;
                break ;
            case 9007 :
                request = new GetAccountSummaryRequest() ;
                break ;
            case 9008 :
                request = new ChangePasswordRequest() ;
                break ;
            case 9009 :
                request = new RequestPasswordRequest() ;
                break ;
            case 9010 :
                request = new FindPlayerRequest() ;
                break ;
            case 9011 :
                request = new GetAllInInfoRequest() ;
                break ;
            case 9012 :
                request = new LeaveQuickMatchRequest() ;
                break ;
            case 9013 :
                request = new QuickMatchListRequest() ;
                break ;
        }
        return request ;
    }

    public int getItemCount()
    {
        // Constant 9001, the lowest id that getItem maps.
        return 9001 ;
    }

    public int getCapacity()
    {
        // Constant 9020, above 9013, the highest id that getItem maps.
        return 9020 ;
    }

    /**
     * Changes the logged-in player's password from the old one to the new one; the server answers with
     * ServerReply.TextReply.
     */
    public static class ChangePasswordRequest extends ServerRequest
    {
        /**
         * Both strings go through writeUTF, which throws NullPointerException on null and
         * UTFDataFormatException on an encoding over 65535 bytes, so both must be set before
         * writeTo.
         */
        public String oldPassword ;
        public String newPassword ;

        public ChangePasswordRequest()
        {
        }

        public ChangePasswordRequest( String oldPassword, String newPassword)
        {
            this.oldPassword = oldPassword ;
            this.newPassword = newPassword ;
        }

        public int getTypeId()
        {
            return 9008 ;
        }

        public String toString()
        {
            return "ClientServerRequest.ChangePasswordRequest" ;
        }

        public void readFrom( DataInputStream in) throws IOException
        {
            // Reads the old password before the new one, as writeTo writes them; swapping the
            // order on one side only would swap the two values.
            oldPassword = in.readUTF() ;
            newPassword = in.readUTF() ;
        }

        public void writeTo( DataOutputStream out) throws IOException
        {
            out.writeUTF( oldPassword) ;
            out.writeUTF( newPassword) ;
        }
    }

    /**
     * Asks the server to send the password of an account, given by name or e-mail; the server answers with
     * ServerReply.TextReply.
     */
    public static class RequestPasswordRequest extends ServerRequest
    {
        /**
         * Must be non-null when written, since writeUTF cannot encode null.
         */
        public String account ;

        public RequestPasswordRequest()
        {
        }

        public RequestPasswordRequest( String account)
        {
            this.account = account ;
        }

        public int getTypeId()
        {
            return 9009 ;
        }

        public String toString()
        {
            return "ClientServerRequest.RequestPasswordRequest" ;
        }

        public void readFrom( DataInputStream in) throws IOException
        {
            account = in.readUTF() ;
        }

        public void writeTo( DataOutputStream out) throws IOException
        {
            out.writeUTF( account) ;
        }
    }

    /**
     * Asks for the tables where a player sits; the server answers with ServerReply.TablesReply.
     */
    public static class FindPlayerRequest extends ServerRequest
    {
        /**
         * Player name to look up; like the other string fields it must be non-null when written.
         */
        public String name ;

        public FindPlayerRequest()
        {
        }

        public FindPlayerRequest( String name)
        {
            this.name = name ;
        }

        public int getTypeId()
        {
            return 9010 ;
        }

        public String toString()
        {
            return "ClientServerRequest.FindPlayerRequest" ;
        }

        public void readFrom( DataInputStream in) throws IOException
        {
            name = in.readUTF() ;
        }

        public void writeTo( DataOutputStream out) throws IOException
        {
            out.writeUTF( name) ;
        }
    }

    /**
     * Asks for the logged-in player's all-in status; the server answers with ServerReply.GetAllInInfoReply.
     */
    public static class GetAllInInfoRequest extends ServerRequest
    {
        public int getTypeId()
        {
            return 9011 ;
        }

        public String toString()
        {
            return "ClientServerRequest.GetAllInInfoRequest" ;
        }

        /**
         * Both sides are empty, so the message on the wire is its type id alone and reading
         * consumes no bytes.
         */
        public void readFrom( DataInputStream in) throws IOException
        {
        }

        public void writeTo( DataOutputStream out) throws IOException
        {
        }
    }

    /**
     * Logs the user in with a name and password; the server answers with ServerReply.LogonReply.
     */
    public static class LogonRequest extends ServerRequest
    {
        public String name ;
        public String password ;

        public LogonRequest()
        {
        }

        public LogonRequest( String name, String password)
        {
            this.name = name ;
            this.password = password ;
        }

        public int getTypeId()
        {
            return 9001 ;
        }

        public String toString()
        {
            return "ClientServerRequest.LogonRequest" ;
        }

        public void readFrom( DataInputStream in) throws IOException
        {
            // Reads name then password, the order writeTo uses; each is a length-prefixed modified
            // UTF-8 string, so the second one starts right after the first one's bytes.
            name = in.readUTF() ;
            password = in.readUTF() ;
        }

        public void writeTo( DataOutputStream out) throws IOException
        {
            out.writeUTF( name) ;
            out.writeUTF( password) ;
        }
    }

    /**
     * Asks for the account's summary (the cashier's balance and limits); the server answers with
     * AccountSummaryReply.
     */
    public static class GetAccountSummaryRequest extends ServerRequest
    {
        public int getTypeId()
        {
            return 9007 ;
        }

        public String toString()
        {
            return "ClientServerRequest.GetAccountSummaryRequest" ;
        }

        /**
         * No fields: the type id alone identifies the request, and readFrom consumes nothing.
         */
        public void readFrom( DataInputStream in) throws IOException
        {
        }

        public void writeTo( DataOutputStream out) throws IOException
        {
        }
    }

    /**
     * Asks for the lobby's information and lists: the server sends the table list, the tournament types and
     * tournaments, then answers with ServerReply.LobbyInfoReply.
     */
    public static class GetLobbyInfoRequest extends ServerRequest
    {
        public int getTypeId()
        {
            return 9002 ;
        }

        public String toString()
        {
            return "ClientServerRequest.GetLobbyInfoRequest" ;
        }

        /**
         * Empty on both sides, like GetAccountSummaryRequest; only the type id is sent.
         */
        public void readFrom( DataInputStream in) throws IOException
        {
        }

        public void writeTo( DataOutputStream out) throws IOException
        {
        }
    }

    /**
     * Puts the player on the table's waiting list; the server answers with ServerReply.WaitingListReply
     * and offers a seat that comes free with LobbyEvent.SeatAvailable.
     */
    public static class JoinWaitingListRequest extends ServerRequest
    {
        /**
         * Table id, sent as one four-byte big-endian int.
         */
        public int tableId ;

        public JoinWaitingListRequest()
        {
        }

        public JoinWaitingListRequest( int tableId)
        {
            this.tableId = tableId ;
        }

        public int getTypeId()
        {
            return 9003 ;
        }

        public String toString()
        {
            return "ClientServerRequest.JoinWaitingListRequest" ;
        }

        public void readFrom( DataInputStream in) throws IOException
        {
            tableId = in.readInt() ;
        }

        public void writeTo( DataOutputStream out) throws IOException
        {
            out.writeInt( tableId) ;
        }
    }

    /**
     * Takes the player off the table's waiting list; the server answers with ServerReply.WaitingListReply.
     */
    public static class LeaveWaitingListRequest extends ServerRequest
    {
        /**
         * Sent in the same four-byte form as the table id of JoinWaitingListRequest.
         */
        public int tableId ;

        public LeaveWaitingListRequest()
        {
        }

        public LeaveWaitingListRequest( int tableId)
        {
            this.tableId = tableId ;
        }

        public int getTypeId()
        {
            return 9004 ;
        }

        public String toString()
        {
            return "ClientServerRequest.LeaveWaitingListRequest" ;
        }

        public void readFrom( DataInputStream in) throws IOException
        {
            tableId = in.readInt() ;
        }

        public void writeTo( DataOutputStream out) throws IOException
        {
            out.writeInt( tableId) ;
        }
    }

    /**
     * Asks for a quick match's registration data; the server answers with ServerReply.GetQuickMatchDataReply.
     */
    public static class GetQuickMatchDataRequest extends ServerRequest
    {
        /**
         * Written by PlayerSeat2's own writeTo and rebuilt by its stream constructor; it must be
         * non-null before writeTo is called.
         */
        public PlayerSeat2 quickMatch ;

        public GetQuickMatchDataRequest()
        {
        }

        public GetQuickMatchDataRequest( PlayerSeat2 quickMatch)
        {
            this.quickMatch = quickMatch ;
        }

        public int getTypeId()
        {
            return 9005 ;
        }

        public String toString()
        {
            return "ClientServerRequest.GetQuickMatchDataRequest" ;
        }

        public void readFrom( DataInputStream in) throws IOException
        {
            quickMatch = new PlayerSeat2( in) ;
        }

        public void writeTo( DataOutputStream out) throws IOException
        {
            quickMatch.writeTo( out) ;
        }
    }

    /**
     * Registers the player for a quick match with a stake (zero: the default) and a number of rounds; the server
     * answers with ServerReply.JoinQuickMatchReply.
     */
    public static class JoinQuickMatchRequest extends ServerRequest
    {
        public PlayerSeat2 quickMatch ;
        public Amount2 stake ;
        public int rounds ;

        public JoinQuickMatchRequest()
        {
        }

        public JoinQuickMatchRequest( PlayerSeat2 quickMatch, Amount2 stake, int rounds)
        {
            this.quickMatch = quickMatch ;
            this.stake = stake ;
            this.rounds = rounds ;
        }

        public int getTypeId()
        {
            return 9006 ;
        }

        public String toString()
        {
            return "ClientServerRequest.JoinQuickMatchRequest" ;
        }

        public void readFrom( DataInputStream in) throws IOException
        {
            // Reads quickMatch, then stake, then rounds, the order writeTo uses; the final int
            // lines up only if PlayerSeat2 and Amount2 each read exactly the bytes they wrote.
            quickMatch = new PlayerSeat2( in) ;
            stake = new Amount2( in) ;
            rounds = in.readInt() ;
        }

        public void writeTo( DataOutputStream out) throws IOException
        {
            quickMatch.writeTo( out) ;
            stake.write( out) ;
            out.writeInt( rounds) ;
        }
    }

    /**
     * Takes the player's registration for a quick match back; the server answers with ServerReply.LeaveQuickMatchReply.
     */
    public static class LeaveQuickMatchRequest extends ServerRequest
    {
        /**
         * Sent in the same PlayerSeat2 form as in GetQuickMatchDataRequest and
         * JoinQuickMatchRequest.
         */
        public PlayerSeat2 quickMatch ;

        public LeaveQuickMatchRequest()
        {
        }

        public LeaveQuickMatchRequest( PlayerSeat2 quickMatch)
        {
            this.quickMatch = quickMatch ;
        }

        public int getTypeId()
        {
            return 9012 ;
        }

        public String toString()
        {
            return "ClientServerRequest.LeaveQuickMatchRequest" ;
        }

        public void readFrom( DataInputStream in) throws IOException
        {
            quickMatch = new PlayerSeat2( in) ;
        }

        public void writeTo( DataOutputStream out) throws IOException
        {
            quickMatch.writeTo( out) ;
        }
    }

    /**
     * Asks for the quick matches; the server answers with ServerReply.QuickMatchListReply.
     */
    public static class QuickMatchListRequest extends ServerRequest
    {
        public int getTypeId()
        {
            return 9013 ;
        }

        public String toString()
        {
            return "ClientServerRequest.QuickMatchListRequest" ;
        }

        /**
         * No body in either direction; the request is its type id alone.
         */
        public void readFrom( DataInputStream in) throws IOException
        {
        }

        public void writeTo( DataOutputStream out) throws IOException
        {
        }
    }
}
