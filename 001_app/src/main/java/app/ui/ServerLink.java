/*
 * Sends messages to one server endpoint, set by the id given at construction, through the service
 * that TransportRegistry returns on each call. The variants differ in how any answer arrives: it
 * is returned directly (send passes a 0 timeout), returned within a caller-set timeout, delivered
 * to a ReplyHandler, not expected for one-way messages, or sent as a reply to an earlier request.
 */
package app.ui;

public class ServerLink {

    public final TargetAddress channel;

    public ServerLink(int id) {
        channel = new TargetAddress(id);
    }

    public Reply send(AbstractValueHolder message) throws ProtocolException {
        return TransportRegistry.getService().request(message, channel, 0L);
    }

    public Reply sendWithTimeout(AbstractValueHolder message, long timeout) throws ProtocolException {
        return TransportRegistry.getService().request(message, channel, timeout);
    }

    public void sendWithListener(AbstractValueHolder message, ReplyHandler listener) throws ProtocolException {
        TransportRegistry.getService().respond(message, channel, listener);
    }

    public void sendMessage(SerializableMessage message) throws ProtocolException {
        TransportRegistry.getService().notifyUpdate(message, channel);
    }

    public void reply(AbstractValueHolder request, Reply reply) throws ProtocolException {
        TransportRegistry.getService().reply(request, reply);
    }
}
