/*
 * Opens a connection for the address through ConnectionFactory and returns it wrapped in a
 * SafeDelegate.
 */
package app.ui;

import java.net.InetAddress;

public class AddressInfoFactory {
	public static DataSource createInfo(InetAddress address) {
	    DataSource connection = ConnectionFactory.createConnection(address);
		return new SafeDelegate(connection);
	}
}
