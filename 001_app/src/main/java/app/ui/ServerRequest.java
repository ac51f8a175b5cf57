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
