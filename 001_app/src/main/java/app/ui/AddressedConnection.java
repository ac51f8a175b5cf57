/*
 * Address task whose compute ignores the address and returns a MacAddress of type 0x07.
 */
package app.ui;

import java.net.InetAddress;

public class AddressedConnection extends AddressTask {

	public AddressedConnection(InetAddress raw) {
		super(raw);
	}

	@Override
	public MacAddress compute() {
		return new MacAddress(new AddressType((byte) 0x07));
	}

}
