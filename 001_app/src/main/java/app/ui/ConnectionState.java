/*
 * Defines the operations of a connection in a given state: closing, shutting down, reporting a
 * numeric state code, sending bytes, and exposing an address and a session. Two shared constants,
 * CLOSED and DESTROYED, act as end states. In both, close and shutdown do nothing, address and
 * session are null, and send always fails with a ProtocolException.
 */
package app.ui;

public interface ConnectionState
{
    public void close(
           );

    //--------------------------------------------------------

    public void shutdown(
           );

    public int getStateCode(
           );

    //--------------------------------------------------------

    public void send( byte[] data
            ) throws ProtocolException;

    //--------------------------------------------------------

    public String getAddress(
           );

    //--------------------------------------------------------

    public MacAddress getSession();

    //--------------------------------------------------------

    public final static ConnectionState CLOSED = new ConnectionState()
    {
        public int getStateCode(
               )
        {
            // Code 4 marks the closed state; TargetInformationBuilder.formatBracketed tests for
            // this same value.
            return 4;
        }

        public void send( byte[] packet
                ) throws ProtocolException
        {
            throw new ProtocolException( "connection closed", 2 ); //$NON-NLS-1$
        }

        public void close()
        {}

        public void shutdown()
        {}

        public String getAddress()
        {
            return null;
        }

        public MacAddress getSession()
        {
            return null;
        }
    };

    public final static ConnectionState DESTROYED = new ConnectionState()
    {
        public int getStateCode(
               )
        {
            // Code 5 tells a destroyed connection apart from a closed one (4).
            return 5;
        }

        public void send( byte[] packet
                ) throws ProtocolException
        {
            throw new ProtocolException( "connection destroyed", 2 ); //$NON-NLS-1$
        }

        public void close()
        {}

        public void shutdown()
        {}

        public String getAddress()
        {
            return null;
        }

        public MacAddress getSession()
        {
            return null;
        }
    };
}
