package app.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Base of the client's requests to the lobby server ("ClientServerRequest", ids 9001-9020); creates them by id.
 */
public abstract class ServerRequest extends AbstractValueHolder
{
    public SerializableMessage getItem( int typeId)
    {
        ServerRequest request = null ;
        switch( typeId)
        {
            case 9001 :
                request = new LogonRequest() ;
                break ;
            case 9002 :
                request = new GetLobbyInfoRequest() ;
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
        }
        return request ;
    }

    public int getItemCount()
    {
        return 9001 ;
    }

    public int getCapacity()
    {
        return 9020 ;
    }

    /**
     * Changes the logged-in player's password from the old one to the new one; the server answers with
     * ServerReply.TextReply.
     */
    public static class ChangePasswordRequest extends ServerRequest
    {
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

        public void readFrom( DataInputStream in) throws IOException
        {
        }

        public void writeTo( DataOutputStream out) throws IOException
        {
        }
    }
}
