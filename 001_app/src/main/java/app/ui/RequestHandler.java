package app.ui;

/**
 * Outgoing traffic has four shapes. request returns the reply within a timeout, respond passes the
 * reply to a handler, notifyUpdate expects no reply, and reply answers a request the server sent.
 * Every call may throw ProtocolException.
 */
public interface RequestHandler {

	/**
	 * Processes a request that needs a reply.
	 *
	 * @param destination Destination for the request
	 * @param messageForObject Message to proceed
	 * @param timeout Timeout
	 *
	 * @return Reply object.
	 */
	Reply request(AbstractValueHolder messageForObject, TargetAddress destination, long timeout) throws ProtocolException;
	
	/**
	 * Sends a request whose reply goes to the given handler.
	 *
	 * @param destination Destination for the request
	 * @param messageForObject Message to proceed
	 * @param replyHandler ReplyHandler that handles the result
	 */
	void respond(AbstractValueHolder messageForObject, TargetAddress destination, ReplyHandler replyHandler) throws ProtocolException;

	/**
	 * Sends a message notification without waiting to the reply.
	 *
	 * @param messageForObject Message to proceed
	 * @param destination Destination for the request
	 */
	void notifyUpdate(SerializableMessage messageForObject, TargetAddress destination ) throws ProtocolException;

	/**
	 * Sends the reply to a request the server sent, to the target the request came for.
	 *
	 * @param request the server's request
	 * @param reply the reply
	 */
	void reply(AbstractValueHolder request, Reply reply) throws ProtocolException;
}
