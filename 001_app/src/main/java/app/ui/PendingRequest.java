package app.ui;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A packet sent on a ChannelMux (OPEN, CLOSE or REQUEST) that waits for the packet answering its message id;
 * the answer goes to a waiting thread, or decoded to the ReplyHandler.
 */
public class PendingRequest {
    private static final Log log = LogFactory.getLog(PendingRequest.class);

    private final byte[] payload;
    private final int messageId;
    private final ReplyHandler handler;
    private final ColumnSource request;
    private byte[] reply;
    private boolean invalid;

    public PendingRequest(byte type, ColumnSource target, int messageId) {
        this(PacketCodec.buildHeader(type, target.getColumnCount(), messageId), messageId, null, target);
    }

    public PendingRequest(byte type, int targetId, int messageId) {
        this(PacketCodec.buildHeader(type, targetId, messageId), messageId, null, null);
    }

    public PendingRequest(byte[] packet, int messageId, ReplyHandler handler) {
        this(packet, messageId, handler, null);
    }

    private PendingRequest(byte[] packet, int messageId, ReplyHandler handler, ColumnSource request) {
        this.payload = packet;
        this.messageId = messageId;
        this.handler = handler;
        this.request = request;
    }

    public int getMessageId() {
        return messageId;
    }

    public byte[] getPayload() {
        return payload;
    }

    /** The target that an OPEN opens. */
    public ColumnSource getRequest() {
        return request;
    }

    /**
     * Waits for the answering packet; 0 waits without limit.
     *
     * @throws ProtocolException when no answer came in time or the request was invalidated
     */
    public synchronized byte[] awaitReply(long millis) throws ProtocolException {
        long end = System.currentTimeMillis() + millis;
        while (reply == null && !invalid) {
            long left = end - System.currentTimeMillis();
            if (millis > 0 && left <= 0) {
                throw new ProtocolException("no reply within " + millis + " ms");
            }
            try {
                wait(millis > 0 ? left : 0);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new ProtocolException("interrupted while waiting for a reply");
            }
        }
        if (invalid) {
            throw new ProtocolException("connection lost before the reply", 2);
        }
        return reply;
    }

    public void setReply(byte[] packet) {
        if (handler == null) {
            synchronized (this) {
                reply = packet;
                notifyAll();
            }
            return;
        }
        try {
            handler.handle(PacketCodec.unmarshalResponse(packet));
        } catch (ProtocolException e) {
            log.error("reply to request " + messageId + " not readable", e);
            handler.close();
        }
    }

    public void invalidate() {
        synchronized (this) {
            invalid = true;
            notifyAll();
        }
        if (handler != null) {
            handler.close();
        }
    }
}
