/*
 * Builds and parses byte packets whose first byte is a type marker and whose next four bytes hold
 * a big-endian packet id; request and reply packets add a second four-byte integer, while event
 * packets carry their body straight after the id. Marshal methods share one growable scratch
 * stream, writing the header into its buffer and letting the protocol registry append the body;
 * they are synchronized on the class so only one uses the buffer at a time. Unmarshal methods skip
 * the header and hand the rest to the registry.
 */
package app.ui;

import java.io.ByteArrayInputStream;

/**
 * Static utility methods for decoding/encoding server/client packets.<p>
 *
 * Packets have the format:<br>
 *
 * <pre>
 * 	<i>byte packetType</i>    &lt;- Byte
 * 	<i>packetID</i>           &lt;- Integer 32 bit, big-endian twos-complement
 * 	<i>typeCode</i>           &lt;- Integer 32 bit, big-endian twos-complement
 * 	<i>extraData</i>
 * </pre>
 */
public final class PacketCodec {
	/**
	 * Shared by the three marshal methods, which is why each of them is synchronized.
	 */
	private static final GrowableByteStream scratch = new GrowableByteStream(65536);

	public static byte[] buildHeader(byte packetType, int packetId, int control) {
		// Nine bytes: type at index 0, packet id at 1..4, control value at 5..8.
		byte[] out = new byte[9];
		out[0] = packetType;
		writeInt(out, 1, packetId);
		writeInt(out, 5, control);
		return out;
	}

	/**
	 * Marshals a message into an event packet. Thread safe - synchronized on the
	 * class, as a shared buffer is used.
	 */
	public static synchronized byte[] marshalPacket(SerializableMessage msg, int packetId) throws ProtocolException {
		if (msg instanceof PackedEvent){
			PackedEvent cEvent = (PackedEvent)msg;
			// A pre-encoded event is returned as is, but only when its index matches the requested
			// packet id.
			if (cEvent.index != packetId) {
				throw new IllegalArgumentException("Wrong targetId supplied");
			} else {
				return cEvent.getData();
			}
		}
		byte[] b = scratch.getBuffer();
		b[0] = (byte) 0xe7;
		writeInt(b, 1, packetId);
		// The header was written directly into the backing buffer, so the count is set past its
		// five bytes before the registry writes the body.
		scratch.setCount(5);
		try {
			ProtocolRegistry.getInstance().write(msg, scratch);
		} catch (Exception e) {
			throw new ProtocolException("marshal failure: " + e);
		}
		return scratch.toByteArray();
	}

	public static synchronized byte[] marshalRequest(AbstractValueHolder request, int packetId, int customData) throws ProtocolException {
		byte[] b = scratch.getBuffer();
		b[0] = (byte) 0x8e;
		writeInt(b, 1, packetId);
		writeInt(b, 5, customData);
		scratch.setCount(9); // assumes headers size is a constant 9 bytes long
		try {
			ProtocolRegistry.getInstance().write(request, scratch);
		} catch (Exception e) {
			throw new ProtocolException("marshal failure: " + e);
		}
		return scratch.toByteArray();
	}

	/**
	 * Marshals the reply to the server's request requestId into a reply packet.
	 */
	public static synchronized byte[] marshalReply(Reply reply, int packetId, int requestId) throws ProtocolException {
		byte[] b = scratch.getBuffer();
		b[0] = (byte) 0xe8;
		writeInt(b, 1, packetId);
		writeInt(b, 5, requestId);
		scratch.setCount(9);
		try {
			ProtocolRegistry.getInstance().write(reply, scratch);
		} catch (Exception e) {
			throw new ProtocolException("marshal failure: " + e);
		}
		return scratch.toByteArray();
	}

	/**
	 * 32-bit big-endian integer from data[offset..offset+3].
	 */
	public static int readInt(byte[] data, int offset) {
		int b1;
		// Each byte is masked with 0xff before shifting so a negative byte does not sign-extend;
		// bytes 00 00 01 02 give 258.
		b1 = (data[offset+0] & 0xff) << 24; 
		b1 |= (data[offset+1] & 0xff) << 16;
		b1 |= (data[offset+2] & 0xff) << 8;
		b1 |= (data[offset+3] & 0xff) << 0;
		return b1;
	}

	public static String describePacket(byte[] data) {
		StringBuffer b = new StringBuffer();
		if (data != null) {
			switch (data[0]) {
				case (byte) 0xe7 :
					b.append("EVENT ");
					break;
				case (byte) 0x8e :
					b.append("REQUEST ");
					break;
				case (byte) 0xe8 :
					b.append("REPLY ");
					break;
				case (byte) 0x30 :
					b.append("OPEN ");
					break;
				case (byte) 0x37 :
					b.append("OPEN_OK ");
					break;
				case (byte) 0x3f :
					b.append("OPEN_ERR ");
					break;
				case (byte) 0x40 :
					b.append("CLOSE ");
					break;
				case (byte) 0x47 :
					b.append("CLOSE_OK ");
					break;
				case (byte) 0x4f :
					b.append("CLOSE_ERR ");
					break;
				default :
					b.append("<unknown>");
					break;
			}
			// After the type label comes the packet id from bytes 1..4; an unknown type adds no
			// trailing space before it.
			b.append(readInt(data, 1));
		} else {
			b.append("<null packet>");
		}
		return b.toString();
	}

	/**
	 * Unmarshals an object from a packet.
	 * 
	 * @throws ProtocolException
	 */
	public static SerializableMessage unmarshalMessage(byte[] data) throws ProtocolException {
		// Events have a five-byte header, so the body starts at offset 5; responses and requests
		// below skip nine.
		ByteArrayInputStream in = new ByteArrayInputStream(data, 5, data.length - 5);
		try {
			return ProtocolRegistry.getInstance().read(in);
		} catch (Exception e) {
			throw new ProtocolException("unmarshal failure: " + e);
		}
	}

	public static Reply unmarshalResponse(byte[] data) throws ProtocolException {
		ByteArrayInputStream in = new ByteArrayInputStream(data, 9, data.length - 9);
		try {
			return (Reply) ProtocolRegistry.getInstance().read(in);
		} catch (Exception e) {
			throw new ProtocolException("unarshal failure: " + e);
		}
	}

	public static AbstractValueHolder unmarshalRequest(byte[] data) throws ProtocolException {
		ByteArrayInputStream in = new ByteArrayInputStream(data, 9, data.length - 9);
		try {
			return (AbstractValueHolder) ProtocolRegistry.getInstance().read(in);
		} catch (Exception e) {
			throw new ProtocolException("unarshal failure: " + e);
		}
	}

	/**
	 * 32-bit big-endian integer to data[offset..offset+3].
	 */
	public static void writeInt(byte[] data, int offset, int i) {
		// Unsigned shifts take the top byte first; -1 writes FF FF FF FF.
		data[offset+0] = (byte) ((i >>> 24) & 0xff);
		data[offset+1] = (byte) ((i >>> 16) & 0xff);
		data[offset+2] = (byte) ((i >>> 8) & 0xff);
		data[offset+3] = (byte) ((i >>> 0) & 0xff);
	}

}
