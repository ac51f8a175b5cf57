/*
 * Immutable host and port pair with value equality and a matching hashCode, so it can serve as a
 * hash map key; toString gives host, a colon, then port.
 */
package app.ui;

/**
 * Host and port of a game server socket.
 */
public class ServerAddress {
    private final String host;
    private final int port;

    public ServerAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof ServerAddress))
            return false;
        ServerAddress other = (ServerAddress) obj;
        // Host is dereferenced here and in hashCode, so a null host makes either method throw
        // NullPointerException.
        return port == other.port && host.equals(other.host);
    }

    public int hashCode() {
        return host.hashCode() * 31 + port;
    }

    public String toString() {
        return host + ":" + port;
    }
}
