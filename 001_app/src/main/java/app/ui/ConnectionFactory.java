package app.ui;

import java.net.InetAddress;

/**
 * Factory class that constructs an underlying source data
 * with platform-specific overrides, if necessary.
 */
public class ConnectionFactory {
    /**
     * Returns a data source instance that is created and wired according
     * to the runtime environment operating system.
     *
     * @param targetAddress target address
     * @return data source instance
     */
    public static DataSource createConnection(final InetAddress targetAddress) {
        // Windows XP is checked before Mac OS X, and those tasks are started before being
        // returned. Any other system gets a fixed source whose read builds a new MacAddress from
        // type byte 7 on every call.
        OsType osType = new OsType();
        if (osType.isWindowsXp()) {
            AddressTask windowsConnection = new IpConfigAddressLookup(targetAddress);
            windowsConnection.start2();
            return windowsConnection;
        }
        if (osType.isMacOsX()) {
            AddressTask darwinConnection = new AddressedConnection(targetAddress);
            darwinConnection.start2();
            return darwinConnection;
        }
        return new DataSource() {
            public MacAddress read() {
                return new MacAddress(new AddressType((byte)7));
            }
        };
    }
}
